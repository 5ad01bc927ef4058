/*
 * Supplies the quick-link rows of the search list. The delegate claims QuickLinksItem entries and
 * inflates the quick-links layout. QuickLinksItemViewHolder registers itself as the row's click
 * listener, and on each bind it shows the item's quickLinks.label underlined in quickLinksLabel.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchQuickLinksListItemBinding
import com.valsaro.pr.mytmobile.search.uimodel.QuickLinksItem

class QuickLinkDelegate(viewType: Int) : ListAdapterDelegate<QuickLinksItem>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is QuickLinksItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<QuickLinksItem> {
        val binding = SearchQuickLinksListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuickLinksItemViewHolder(binding, clickListener, adapter)
    }

    class QuickLinksItemViewHolder(
        val binding: SearchQuickLinksListItemBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<QuickLinksItem>(binding, clickListener,adapter) {

        init {
            // Set once per holder when it is created, and taps are handled by the onClick the
            // holder inherits from ListAdapterViewHolder.
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: QuickLinksItem) {
            super.bindData(data)
            // A new SpannableString is built on every bind, so an underline is never carried over
            // from an earlier item bound to the same recycled view.
            val string = SpannableString(data.quickLinks.label)
            // The span covers the whole label with an exclusive end, so a label of 8 characters is
            // underlined from 0 to 8. The flags argument is 0, not a named Spannable constant.
            string.setSpan(UnderlineSpan(), 0, string.length, 0)
            binding.quickLinksLabel.setText(string)
        }
    }

}
