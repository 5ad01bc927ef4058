/*
 * Renders the section headers of the search list: the delegate claims SearchListHeaderItem rows
 * and inflates the header layout, and its holder shows the item's label and flags the row as an
 * accessibility heading.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchHeaderListItemBinding
import com.valsaro.pr.mytmobile.search.uimodel.SearchListHeaderItem

class SearchListHeaderDelegate(viewType: Int) :
    ListAdapterDelegate<SearchListHeaderItem>(viewType) {

    /**
     * Selected by the adapter only for SearchListHeaderItem rows.
     */
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is SearchListHeaderItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<SearchListHeaderItem> {
        val binding = SearchHeaderListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The click listener and adapter pass through unchanged to the base holder.
        return SearchListHeaderViewHolder(binding, clickListener, adapter)
    }

    class SearchListHeaderViewHolder(
        val binding: SearchHeaderListItemBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>,
    ) :
        ListAdapterViewHolder<SearchListHeaderItem>(binding, clickListener, adapter) {

        override fun bindData(data: SearchListHeaderItem) {
            super.bindData(data)

            binding.headerLabel.setText(data.label)
            // Marking the whole row as a heading lets screen reader users jump between sections
            // with heading navigation; setting it on every bind is harmless because the value
            // never changes.
            ViewCompat.setAccessibilityHeading(itemView, true)
        }
    }
}
