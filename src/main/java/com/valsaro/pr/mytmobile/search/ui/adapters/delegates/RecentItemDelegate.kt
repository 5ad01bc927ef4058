/*
 * Supplies the recent-query rows of the search list. The delegate claims RecentItem entries and
 * inflates the recent-query layout. RecentItemViewHolder registers itself as the row's click
 * listener, and on each bind it shows the query label and sets a matching accessibility
 * description.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchRecentQueryListItemBinding
import com.valsaro.pr.mytmobile.search.uimodel.RecentItem

class RecentItemDelegate(viewType: Int) : ListAdapterDelegate<RecentItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is RecentItem

    override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
            adapter: ListAdapter<*>
    ): ListAdapterViewHolder<RecentItem> {
        val binding = SearchRecentQueryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentItemViewHolder(binding, clickListener, adapter)
    }

    class RecentItemViewHolder(
            val binding: SearchRecentQueryListItemBinding,
            clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
            adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<RecentItem>(binding, clickListener,adapter) {

        init {
            // Registered once at construction, so clicks go to the onClick inherited from
            // ListAdapterViewHolder, which holds the clickListener passed in.
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: RecentItem) {
            super.bindData(data)
            binding.recentLabel.setText(data.label)
            // Screen readers announce contentDescription in place of the visible text, so it is
            // rebuilt on every bind to match the current label. For the label "roaming" it becomes
            // the search string resource, then " \n ", then "roaming". The resource is read
            // through itemView.resources, so its text follows the view's current configuration.
            binding.recentLabel.contentDescription = itemView.resources.getString(R.string.search) + " \n " +  data.label
        }
    }
}
