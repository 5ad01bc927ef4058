/*
 * Supplies the header rows of the search list. The adapter uses
 * isAdapterDelegateForRequiredDataType to pick the delegate that owns an item, then calls
 * onCreateViewHolder for this delegate's view type. Each HeaderItem is then bound through
 * HeaderItemViewHolder, which copies its header text into headerLabel.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchHeaderItemBinding
import com.valsaro.pr.mytmobile.search.uimodel.HeaderItem

class ItemHeaderDelegate(viewType: Int) : ListAdapterDelegate<HeaderItem>(viewType) {

    /**
     * Matches by runtime type alone, so every HeaderItem is routed here whatever its contents.
     */
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is HeaderItem

    override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
            adapter: ListAdapter<*>
    ): ListAdapterViewHolder<HeaderItem> {
        // attachToRoot is false because RecyclerView attaches item views itself, and parent is
        // still passed so the root's layout params are resolved against it.
        val binding = SearchHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderItemViewHolder(binding, clickListener, adapter)
    }

    class HeaderItemViewHolder(val binding: SearchHeaderItemBinding,
                             clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
                             adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<HeaderItem>(binding, clickListener,adapter) {

        /**
         * The base binding runs before the label is written. Unlike the other search rows, this
         * holder registers no click listener of its own.
         */
        override fun bindData(data: HeaderItem) {
            super.bindData(data)
            binding.headerLabel.setText(data.header)
        }
    }
}
