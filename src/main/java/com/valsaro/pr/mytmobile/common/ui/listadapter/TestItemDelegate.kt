/*
 * Delegate that claims TestItem entries and shows each item's name in a text label. Its holders
 * react to taps on the whole row. Each tap marks the row selected through the adapter and then
 * passes the item's action to the click listener.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsaro.pr.mytmobile.databinding.ListItemTestLayoutBinding

class TestItemDelegate(viewType: Int) : ListAdapterDelegate<TestItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
        return data is TestItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((action: ListAdapterItemAction, position: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<TestItem> {
        // Same reflective inflate as the space delegate, left unattached so RecyclerView can add
        // the row.
        val viewBinding = ListItemTestLayoutBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ListItemTestLayoutBinding
        return TestItemViewHolder(viewBinding, clickListener, adapter)
    }

    class TestItemViewHolder(
        val binding: ListItemTestLayoutBinding,
        clickListener: ((action: ListAdapterItemAction, position: Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<TestItem>(binding, clickListener, adapter) {

        init {
            itemView.setOnClickListener(this)
            // Taps select the row before forwarding the action.
            setSelectedOnClick(true)
        }

        override fun bindData(data: TestItem) {
            super.bindData(data)
            binding.textLabel.text = data.name
        }
    }
}
