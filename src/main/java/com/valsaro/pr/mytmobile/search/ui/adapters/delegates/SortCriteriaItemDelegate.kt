/*
 * Supplies the list-adapter delegate that draws sort criteria as radio-button rows. The adapter
 * asks isAdapterDelegateForRequiredDataType whether an item belongs here. onCreateViewHolder then
 * inflates the binding through reflection and wraps it in SortCriteriaViewHolder. bindData fills
 * the button and installs a click handler for each item it binds. A click runs the base class's
 * onClick first and then fires the item's select action with the criterion's id and value.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchListItemRadioButtonBinding
import com.valsaro.pr.mytmobile.search.uimodel.SortCategoryListItem

@StabilityInferred(parameters = 1)
class SortCriteriaItemDelegate(viewType: Int): ListAdapterDelegate<SortCategoryListItem>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) = data is SortCategoryListItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<SortCategoryListItem> {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) with a null
        // receiver and false for attaching to the parent. Any exception thrown inside inflate
        // reaches the caller wrapped in InvocationTargetException, because it is not caught here.
        val binding: SearchListItemRadioButtonBinding = SearchListItemRadioButtonBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as SearchListItemRadioButtonBinding

        return SortCriteriaViewHolder(binding, clickListener, adapter)
    }

    @StabilityInferred(parameters = 0)
    class SortCriteriaViewHolder(val binding: SearchListItemRadioButtonBinding,
                                          clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
                                          adapter: ListAdapter<*>)
        : ListAdapterViewHolder<SortCategoryListItem>(binding, clickListener, adapter) {
        init {
            // This listener only applies until the first bind, because bindData replaces it with a
            // lambda tied to the bound item.
            binding.sortButton.setOnClickListener(this)
            setSelectedOnClick(true)
        }

        override fun bindData(data: SortCategoryListItem) {
            super.bindData(data)
            binding.sortButton.text = data.sortCriteria.value
            // The lambda captures the current data, so a recycled holder acts on the item it now
            // shows and not on an earlier one.
            binding.sortButton.setOnClickListener { buttonView: View -> onSortItemClick(this, data, buttonView) }
            // The checked state comes from the holder's isSelected(), not from a field of the
            // item.
            binding.sortButton.isChecked = isSelected()
        }

        private fun onSortItemClick(viewHolder: SortCriteriaViewHolder?, sortItem: SortCategoryListItem?, v: View) {
            // The base click handling runs before the item's action.
            super.onClick(v)
            // If sortItem or its selectAction is null, or setData returns null, nothing executes.
            sortItem?.selectAction?.setData(sortItem.sortCriteria.id, sortItem.sortCriteria.value)?.execute()
        }
    }
}
