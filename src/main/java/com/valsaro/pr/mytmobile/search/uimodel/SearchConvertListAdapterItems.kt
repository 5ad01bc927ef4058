/*
 * Turns search sort criteria and filters into the rows of a sort-and-filter panel: one section of
 * sort rows comes first, then one section for each filter that has a non-empty id. Each section is
 * a FilterOptionsListItem holding a Pair of its child rows and the index of the selected sort
 * criterion. The labels passed to convertToListAdapterItems are stored in fields of this
 * singleton, and toFilterListItems reads them later, so they are shared by all callers and keep
 * the values from the latest call. The caller's selectedAccordians list is appended to while rows
 * are built.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.search.model.FilterValue
import com.valsaro.coredata.search.model.SortCriteria
import com.valsaro.pr.mytmobile.common.ui.listadapter.InputAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

object SearchConvertListAdapterItems {

    /**
     * Label used for the last price range when its end exceeds 900; it is set only by
     * convertToListAdapterItems.
     */
    private var aboveLabel: String = ""
    private var itemsLabel: String = ""
    private var itemLabel: String = ""
    private var toLabel: String = ""

    /**
     * Results come out in a fixed order: the sort section first, then the filter sections in input
     * order. Each section label that has a selected entry is added to selectedAccordians.
     */
    fun convertToListAdapterItems(
        sortCriterias: List<SortCriteria>,
        filters: List<Filter>,
        filterAction: InputAction,
        sortAction: InputAction,
        selectedAccordians: MutableList<String>,
        aboveLabel: String,
        sortByLabel: String,
        itemsLabel: String,
        itemLabel: String,
        toLabel: String
    ): List<ListAdapterItem> {
        val items: MutableList<ListAdapterItem> = mutableListOf()
        // These must be stored before any filter rows are built, because toFilterListItems reads
        // the fields rather than taking the labels as parameters.
        this.aboveLabel = aboveLabel
        this.itemsLabel = itemsLabel
        this.itemLabel = itemLabel
        this.toLabel = toLabel
        items.add(
            FilterOptionsListItem(
                sortByLabel,
                pair = buildSortAndFilterItems(
                    sortCriterias = sortCriterias,
                    sortAction = sortAction,
                    selectedAccordians = selectedAccordians,
                    sortByLabel = sortByLabel
                ),
                selectedAccordions = selectedAccordians
            )
        )
        // Filters with a null or empty id are skipped. A null filter value gives a header label of
        // "".
        filters.filter { !it.id.isNullOrEmpty() }.forEach {
            items.add(
                FilterOptionsListItem(
                    it.value ?: "",
                    id = it.id,
                    pair = buildSortAndFilterItems(
                        filters = it.values,
                        filterAction = filterAction,
                        filterId = it.id,
                        filterValue = it.value,
                        selectedAccordians = selectedAccordians
                    ),
                    selectedAccordions = selectedAccordians
                )
            )
        }
        return items
    }

    /**
     * Build a sortitem followed by a filteritem
     * @param sortCriterias List<SortCriteria>?
     * @param filters List<FilterValue>?
     * @param filterAction InputAction?
     * @param sortAction InputAction?
     * @param filterId String?
     * @param filterValue String?
     * @param selectedAccordians MutableList<String>
     * @param sortByLabel String
     * @return Pair<MutableList<ListAdapterItem>, Int>
     */
    fun buildSortAndFilterItems(
        sortCriterias: List<SortCriteria>? = null,
        filters: List<FilterValue>? = null,
        filterAction: InputAction? = null,
        sortAction: InputAction? = null,
        filterId: String? = "",
        filterValue: String? = "",
        selectedAccordians: MutableList<String>,
        sortByLabel: String = ""
    ): Pair<MutableList<ListAdapterItem>, Int> {
        // Sort rows go before filter rows. convertToListAdapterItems passes only one kind of input
        // on each call, so a filter section's index is always 0.
        val items = mutableListOf<ListAdapterItem>()
        val sortItemsIndex = createSortCategoryItems(sortCriterias, sortAction, selectedAccordians, sortByLabel)
        val sortItems = sortItemsIndex.first
        val index = sortItemsIndex.second
        items.addAll(sortItems)
        val filterListItems = toFilterListItems(filters, filterAction, filterId, filterValue, selectedAccordians)
        items.addAll(filterListItems)
        return Pair(items, index)
    }

    /**
     * @param values List<FilterValue>?
     * @param selectAction InputAction?
     * @param filterOptionId String?
     * @param filterOptionValue String?
     * @param selectedAccordians MutableList<String>
     * @return List<FilterListItem>
     */
    private fun toFilterListItems(
        values: List<FilterValue>?,
        selectAction: InputAction?,
        filterOptionId: String?,
        filterOptionValue: String?,
        selectedAccordians: MutableList<String>
    ): List<FilterListItem> {
        // With null values there are no rows and selectedAccordians is left as it is.
        if (values == null) {
            return emptyList()
        }
        return values.mapIndexed {index, value ->
            val filterValueText: String
            // True only for the final value, which is the only one that can show aboveLabel.
            val isBelowMax = index == values.size - 1
            var priceLabel: String? = ""
            var rangeLabel = ""
            var itemLabel: String?
            var contentDescription: String
            // Each selected value adds the filter's label again, so several selected values put
            // duplicate entries in selectedAccordians.
            if (value.selected == true) {
                selectedAccordians.add(filterOptionValue ?: "")
            }
            // A count of exactly 1 uses the singular label. A count that is null or any other
            // number uses the plural label.
            itemLabel = if (value.count == 1) {
                this.itemLabel
            } else {
                this.itemsLabel
            }
            // A value with no text is treated as a price range. The start is printed as it is,
            // while the end is cut to an Int.
            if (value.value == null) {
                val end = value.end?.toInt()
                if (end != null) {
                    // For example, ends of 500 then 1000: the 500 reads "$500" with toLabel. The
                    // last value's 1000 is above 900, so it reads aboveLabel and rangeLabel stays
                    // empty.
                    if (!isBelowMax || end <= 900) {
                        priceLabel = "$$end"
                        rangeLabel = toLabel
                    } else {
                        priceLabel = aboveLabel
                    }
                }
                // With no end, priceLabel stays empty, so the text never reads "null".
                filterValueText = "$${value.start} - $priceLabel (${value.count})"
                contentDescription = "$${value.start} $rangeLabel $priceLabel \n ${value.count} $itemLabel"
            } else {
                filterValueText = "${value.value} (${value.count})"
                contentDescription = "${value.value} \n ${value.count} $itemLabel"
            }
            // A null count becomes 0, and a null selected becomes false.
            FilterListItem(
                filterValueText,
                contentDescription,
                value.count ?: 0,
                value,
                selectAction,
                filterOptionId ?: "",
                filterOptionValue ?: "",
                value.selected ?: false
            )

        }
    }

    /**
     * @param sortCriterias List<SortCriteria>?
     * @param selectAction InputAction?
     * @param selectedAccordians MutableList<String>
     * @param sortByLabel String
     * @return Pair<List<SortCategoryListItem>, Int>
     */
    private fun createSortCategoryItems(
        sortCriterias: List<SortCriteria>?,
        selectAction: InputAction?,
        selectedAccordians: MutableList<String>,
        sortByLabel: String
    ): Pair<List<SortCategoryListItem>, Int> {
        val items = mutableListOf<SortCategoryListItem>()
        var index = 0
        // This stays 0 when no criterion is selected, which looks the same as the first one being
        // selected. If several are selected, the last one wins.
        var selectedSortCriteriaIndex = 0
        sortCriterias?.forEach { criteria  ->
        if (criteria.selected == true) {
            // The label is added once for each selected criterion.
            selectedAccordians.add(sortByLabel)
            selectedSortCriteriaIndex = index
        }
            items.add(SortCategoryListItem(criteria, selectAction))
            index++
        }
        return Pair(items, selectedSortCriteriaIndex)
    }
}
