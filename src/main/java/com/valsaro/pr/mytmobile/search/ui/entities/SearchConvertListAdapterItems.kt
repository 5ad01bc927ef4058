/*
 * Flattens sort criteria and filters into list-adapter rows for a search sort-and-filter screen:
 * one FilterOptionsListItem section for sorting and one for each filter with a non-empty id, each
 * holding its child rows. convertToListAdapterItems first copies the caller's labels into the
 * object's shared fields, because createFilterItems reads them while it formats text. It then
 * calls buildItems once per section. buildItems joins sort rows and filter-value rows and returns
 * them with the index of the selected sort. Every section shares the same selectedAccordians list,
 * and the builders append the labels of sections that hold a selected entry to it.
 */
package com.valsaro.pr.mytmobile.search.ui.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.InputAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.model.Filter
import com.valsaro.pr.mytmobile.search.model.FilterValue
import com.valsaro.pr.mytmobile.search.model.SortCriteria

object SearchConvertListAdapterItems {

    /**
     * Shared by every call on this object; convertToListAdapterItems overwrites these four fields
     * before it builds any rows.
     */
    var aboveLabel: String = ""
    var toLabel: String  = ""
    var itemsLabel: String  = ""
    var itemLabel: String  = ""

    /**
     * For the sort section only sorts are passed, and for a filter section only filters, so the
     * other list yields no rows; the returned Int is 0 whenever sorts is null.
     */
    private fun buildItems(
        sorts: List<SortCriteria>? = null,
        filters: List<FilterValue>? = null,
        filterAction: InputAction? = null,
        sortAction: InputAction? = null,
        filterId: String? = "",
        filterValue: String? = "",
        selectedAccordians: MutableList<String>,
        sortByLabel: String = ""
    ): Pair<MutableList<ListAdapterItem>, Int> {
        val items = mutableListOf<ListAdapterItem>()
        // The position is taken from the sort rows alone, because filter rows do not report a
        // selected index.
        val (sortItems, position) = createSortItems(sorts, sortAction, selectedAccordians, sortByLabel)
        items.addAll(sortItems)
        items.addAll(createFilterItems(filters, filterAction, filterId, filterValue,selectedAccordians))
        return Pair(items, position)
    }

    private fun createSortItems(
        sorts: List<SortCriteria>?,
        selectAction: InputAction?,
        selectedAccordians: MutableList<String>,
        sortByLabel: String
    ): Pair<MutableList<ListAdapterItem>, Int> {
        val items = mutableListOf<ListAdapterItem>()
        // Stays 0 when no criterion is selected; when several are selected, the last selected
        // index wins.
        var position = 0
        sorts?.forEachIndexed { index, sort ->
            if (sort.selected == true) {
                position = index
                // Appends once for each selected criterion, so the list can hold the same label
                // more than once.
                selectedAccordians.add(sortByLabel)
            }
            items.add(SortCategoryListItem(sort, selectAction))
        }
        return Pair(items, position)
    }

    private fun createFilterItems(
        filters: List<FilterValue>?,
        selectAction: InputAction?,
        filterId: String?,
        filterValue: String?,
        selectedAccordians: MutableList<String>
    ): List<ListAdapterItem> {
        val filtersItems = filters?.mapIndexed { index, filterValueModel ->
            val isLast = index == filters.size - 1
            val label: String
            val value: String
            // With count 1 the singular label is used; any other count, including null, uses the
            // plural label.
            val count = if (filterValueModel.count == 1) itemLabel
            else itemsLabel
            if (filterValueModel.selected == true) {
                // Marks this filter's section as holding a selection; it may be added once for
                // each selected value.
                selectedAccordians.add(filterValue?:"")
            }

            // empty value indicate that only range have been selected
            if(filterValueModel.value != null){
                // this is a dropdown
                label = filterValueModel.value + " \n " + filterValueModel.count.toString() + " " + count
                // For value "Red" and count 3, the shown text is "Red (3)".
                value = filterValueModel.value + " (" + filterValueModel.count.toString() + ")"
            }else {
                // this is a range
                var endValue = filterValueModel.end
                var igle: String? = ""
                var dash: String? = ""
                // With no end, igle and dash stay empty, so only the start and the count are
                // shown.
                if (endValue != null) {
                    val igToV = endValue.toInt()
                    // Only the last range of the list whose end is above 900 swaps the upper bound
                    // for aboveLabel.
                    if (isLast && igToV > 900) {
                        igle = ""
                        dash = aboveLabel
                    }else{
                        igle = toLabel
                        // The end is cut to an Int, so an end of 200.0 shows as "- $200" and the
                        // value reads "$<start> - $200 (count)".
                        dash = "- $"+igToV
                    }
                }
                label = "$" + filterValueModel.start.toString()+ " "+igle+ " "+ dash + " \n " + filterValueModel.count.toString() + " " + count
                value = "$" +filterValueModel.start.toString()+ " "+dash + " (" + filterValueModel.count.toString() + ")"
            }

            FilterListItem(
                filterText = value,
                filterTextContentDescription = label,
                itemsCount = filterValueModel.count ?: 0,
                filter = filterValueModel,
                selectAction = selectAction,
                filterOptionValue = filterId,
                filterValue = filterValue?:"",
                isSelected = filterValueModel.selected ?: false
            )
        } ?: listOf()
        return filtersItems
    }

    fun convertToListAdapterItems(
        sortCriterias: List<SortCriteria>,
        filters: List<Filter>,
        filterAction: InputAction,
        sortAction: InputAction,
        selectedAccordians: MutableList<String>,
        aboveLabel : String,
        sortByLabel :String,
        itemsLabel :String,
        itemLabel : String,
        toLabel : String
    ): MutableList<ListAdapterItem> {
        val adapterItems = mutableListOf<ListAdapterItem>()
        // Must run before buildItems, since row text reads these fields.
        this.aboveLabel = aboveLabel
        this.itemsLabel = itemsLabel
        this.itemLabel = itemLabel
        this.toLabel = toLabel
        val sortItems = buildItems(
            sortCriterias,
            sortAction = sortAction,
            selectedAccordians = selectedAccordians,
            sortByLabel = sortByLabel
        )
        adapterItems.add(
            FilterOptionsListItem(
                sortByLabel,
                null,
                sortItems,
                selectedAccordians
            )
        )

        // Filters with a null or empty id get no section; each one kept is titled by its value, or
        // "" when that is null.
        filters.filter { !it.id.isNullOrEmpty() }.forEach {
            adapterItems.add(
                FilterOptionsListItem(
                    it.value ?: "",
                    it.id,
                    buildItems(
                        filters = it.values,
                        filterAction = filterAction,
                        filterId = it.id,
                        filterValue = it.value,
                        selectedAccordians = selectedAccordians
                    ), selectedAccordians
                )
            )
        }
        return adapterItems
    }

}
