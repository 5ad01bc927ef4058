/*
 * Shows UnOrderedListItem entries in a delegate-based list. The adapter asks
 * isAdapterDelegateForRequiredDataType whether an item belongs here, and onCreateViewHolder builds
 * a holder around the unordered-item layout, sharing the adapter's click listener. bindData then
 * shows the item's value as HTML-styled text.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.InspectorOrangeListItemUnorderedBinding
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.UnOrderedListItem

class UnOrderedListItemDelegate(
    viewType: Int
) : ListAdapterDelegate<UnOrderedListItem>(viewType) {

    /**
     * This matches on runtime type alone, so every UnOrderedListItem in the list is claimed by
     * this delegate.
     */
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is UnOrderedListItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<UnOrderedListItem> = UnOrderedListItemViewHolder(
        binding = InspectorOrangeListItemUnorderedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
        clickListener = clickListener,
        adapter = adapter
    )

    class UnOrderedListItemViewHolder(
        val binding: InspectorOrangeListItemUnorderedBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<UnOrderedListItem>(binding, clickListener, adapter) {

        override fun bindData(data: UnOrderedListItem) {
            // The base holder's binding runs before the message text is set.
            super.bindData(data)
            // The value is parsed as HTML, so "<b>Note</b> text" shows "Note" in bold and entities
            // are decoded. Legacy mode puts two newlines between block-level elements.
            binding.message.text = HtmlCompat.fromHtml(data.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
