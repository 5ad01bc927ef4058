/*
 * Renders one collapsible filter section: the delegate claims FilterOptionsListItem rows and
 * inflates their layout, and the holder shows the section title over a nested list of options. The
 * open state is kept in the item's selectedAccordions list, so bind reads it, and every expand or
 * collapse writes it back before updating the arrow, the options list and the spoken description.
 * Row taps toggle through the same two calls that bind uses.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchListItemFilterOptionBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.search.ui.adapters.SearchFilterOptionsListAdapter
import com.valsaro.pr.mytmobile.search.uimodel.FilterOptionsListItem

class SearchFilterDelegate(viewType: Int) : ListAdapterDelegate<FilterOptionsListItem>(viewType) {

    /**
     * The adapter picks this delegate for a row only when its item is a FilterOptionsListItem.
     */
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is FilterOptionsListItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<FilterOptionsListItem> {
        val binding = SearchListItemFilterOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchFilterItemViewHolder(binding, clickListener, adapter)
    }

    class SearchFilterItemViewHolder(
        val binding: SearchListItemFilterOptionBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>,
    ) :
        ListAdapterViewHolder<FilterOptionsListItem>(binding, clickListener, adapter) {
        /**
         * Mirrors what is on screen so onItemClick knows which way to toggle; bindData always
         * overwrites it through collapse or expand, so the initial true never survives a bind.
         */
        private var collapsed: Boolean = true

        /**
         * One options adapter per holder, reused across binds; each bind replaces its rows and its
         * selected position.
         */
        private val optionsAdapter = SearchFilterOptionsListAdapter()

        override fun bindData(data: FilterOptionsListItem) {
            super.bindData(data)

            binding.filterSection.text = data.value
            binding.steps.layoutManager = LinearLayoutManager(itemView.context)
            binding.steps.adapter = optionsAdapter
            // The pair carries the option rows first and the index to mark as selected second.
            optionsAdapter.setData(data.pair.first)
            optionsAdapter.setSelectedPosition(data.pair.second)

            // Starts expanded only when the item's selected accordions name this section; that
            // shared list is how the open state outlives holder
            // recycling.
            if (!data.selectedAccordions.contains(data.value)) {
                collapse(data)
            } else {
                expand(data)
            }

            // Replaced on every bind so the toggle always acts on the item this holder currently
            // shows.
            itemView.setOnClickListener {
                onItemClick(data)
            }
        }

        private fun onItemClick(data: FilterOptionsListItem) {
            if (collapsed) {
                expand(data)
            } else {
                collapse(data)
            }
        }

        /**
         * Adds the section title only when absent: takeIf yields the list if it already holds the
         * value, otherwise null falls through to add, so with ["Brand"] binding "Brand" adds
         * nothing while "Color" is appended. A null list makes both steps do nothing.
         */
        private fun FilterOptionsListItem.addSelectedAccordion() {
            selectedAccordions?.takeIf { it.contains(value) }
                ?: selectedAccordions?.add(value)
        }

        private fun FilterOptionsListItem.removeSelectedAccordion() {
            selectedAccordions?.remove(value)
        }

        /**
         * The shared list is updated first so that a later rebind of this item restores the
         * collapsed state instead of the expanded one.
         */
        private fun collapse(data: FilterOptionsListItem) = with(binding) {
            data.removeSelectedAccordion()
            collapsed = true
            arrow.setImageResource(R.drawable.ic_arrow_down)
            binding.steps.remove()
            // Screen readers speak the title, the current state and the gesture hint, separated by
            // line breaks.
            filterSection.contentDescription =
                "${data.value} \n  ${itemView.resources.getString(R.string.search_filter_collapsed)} \n ${
                    itemView.resources.getString(
                        R.string.search_filter_double_tap_to_expand
                    )
                }"
        }

        /**
         * Mirrors collapse: records the section as open, flips the arrow up and shows the options
         * list.
         */
        private fun expand(data: FilterOptionsListItem) = with(binding) {
            data.addSelectedAccordion()
            collapsed = false
            arrow.setImageResource(R.drawable.ic_arrow_up)
            binding.steps.show()
            filterSection.contentDescription =
                "${data.value} \n  ${itemView.resources.getString(R.string.search_filter_expanded)} \n ${
                    itemView.resources.getString(
                        R.string.search_filter_double_tap_to_collapse
                    )
                }"
        }
    }
}
