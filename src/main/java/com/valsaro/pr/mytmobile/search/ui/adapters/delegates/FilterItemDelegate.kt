/*
 * Draws FilterListItem rows as check boxes. The delegate claims any FilterListItem and inflates
 * SearchListItemCheckBoxBinding. The holder sets the box's state, label and content description
 * from the item, then turns each user toggle into the item's selectAction, filled with the option
 * id, option value, filter and new checked state, and executes it.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchListItemCheckBoxBinding
import com.valsaro.pr.mytmobile.search.uimodel.FilterListItem

class FilterItemDelegate(
        viewType: Int
) : ListAdapterDelegate<FilterListItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is FilterListItem

    override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
            adapter: ListAdapter<*>
    ): ListAdapterViewHolder<FilterListItem> =
            FilterItemViewHolder(
                    SearchListItemCheckBoxBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false),
                    clickListener, adapter)

    class FilterItemViewHolder(
            val binding: SearchListItemCheckBoxBinding,
            clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
            adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<FilterListItem>(binding, clickListener, adapter) {

        init {
            setSelectedOnClick(true)
        }

        override fun bindData(data: FilterListItem) {
            super.bindData(data)
            binding.filterBox.setOnCheckedChangeListener(null)
            // The box shows the item's isSelected on each bind, not whatever this view last
            // showed.
            binding.filterBox.isChecked = data.isSelected
            binding.filterBox.text = data.filterValue
            binding.filterBox.contentDescription = data.contentDescription

            // The listener is cleared before and set after isChecked, so setting the bound value does not fire a
            // selection for the previous item on a recycled holder.
            binding.filterBox.setOnCheckedChangeListener { button, isChecked ->
                onCheckedChange(data, button, isChecked)
            }
        }

        // Example: tapping an unchecked box gives isChecked true, so setData(filterOptionId,
        // filterOptionValue, filter, true) is called and its result executed. If selectAction is
        // null, or setData returns null, nothing runs.
        private fun onCheckedChange(
                data: FilterListItem,
                button: CompoundButton,
                isChecked: Boolean
        ) {
            // The box already holds this value, and CompoundButton only calls its listener when
            // the state actually changes, so this does not recurse.
            button.isChecked = isChecked
            data.selectAction?.setData(
                    data.filterOptionId,
                    data.filterOptionValue,
                    data.filter,
                    isChecked
            )?.execute()
        }
    }
}
