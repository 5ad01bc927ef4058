/*
 * Delegate that claims ListSpaceItem entries and produces holders whose row is an empty spacer.
 * Creation inflates the space layout. Each bind resizes the row's height to the item's size in
 * pixels and paints its background with the item's color resource.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsaro.pr.mytmobile.databinding.ListItemSpaceBinding

class ListSpaceItemDelegate(viewType: Int) : ListAdapterDelegate<ListSpaceItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is ListSpaceItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((action: ListAdapterItemAction, position: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<ListSpaceItem> {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection,
        // and attachToParent is false because RecyclerView attaches the row itself.
        val viewBinding =
            ListItemSpaceBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, LayoutInflater.from(parent.context), parent, false) as ListItemSpaceBinding
        return ListSpaceItemViewHolder(viewBinding, clickListener, adapter)
    }

    class ListSpaceItemViewHolder(
        binding: ListItemSpaceBinding,
        clickListener: ((action: ListAdapterItemAction, position: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<ListSpaceItem>(binding, clickListener, adapter) {

        override fun bindData(data: ListSpaceItem) {
            super.bindData(data)
            val layoutParams = ViewGroup.LayoutParams(itemView.layoutParams)
            // toInt truncates, so a size of 42.75 px gives a 42 px row.
            layoutParams.height = data.getSizeInPx().toInt()
            itemView.setBackgroundResource(data.resourceColorId)
            itemView.layoutParams = layoutParams
        }
    }
}
