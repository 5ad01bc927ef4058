/*
 * Toggles one filter value in optional search query collections that the caller owns: checking
 * adds the value and unchecking removes it. A value with a plain value is keyed by that value,
 * otherwise by a "$start - $end" range label, and each collection is touched only when it is
 * passed in.
 */
package com.valsaro.pr.mytmobile.search.utils

import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.search.model.FilterValue

internal object Util {

    fun addRemoveItemFromQueryFilters(
        filterId: String,
        value: FilterValue,
        isChecked: Boolean = false,
        filterValue: String = "",
        openedFilterAccordions: MutableList<String>? = null,
        filterValues: MutableMap<String, String>? = null,
        filtersQuerySelected: MutableList<Filter>? = null
    ) {

        // Records the accordion key only once, since addToList skips entries already present.
        openedFilterAccordions?.let {
            addToList(
                filterValue,
                openedFilterAccordions
            )
        }

        if (isChecked) {
            var added: Boolean? = null
            val filter = filtersQuerySelected?.firstOrNull() { it.id == filterId }
            // A plain value goes into the existing Filter with this id. Only when no such Filter
            // exists does the add yield null, and then a new Filter holding just this value is
            // appended instead.
            value.value?.let { itemValue ->
                filterValues?.put(itemValue, filterId)
                added = (filter?.values as MutableList<FilterValue>?)?.add(FilterValue(value = value.value))
                added?.let {
                    if (it) return@addRemoveItemFromQueryFilters
                }

                added = filtersQuerySelected?.add(
                    Filter(
                        id = filterId,
                        values = mutableListOf(FilterValue(value = value.value))
                    )
                )

                added?.let {
                    if (added == true) return@addRemoveItemFromQueryFilters
                }
            }
            // A ranged value is keyed by a label, so start 10 and end 50 give "$10 - $50", and the
            // label maps back to the filter id.
            filterValues?.put(
                "${'$'}${value.start} - ${'$'}${value.end}",
                filterId
            )
            added = (filter?.values as MutableList<FilterValue>?)?.add(FilterValue(start = value.start, end = value.end))

            added?.let {
                if (it) return@addRemoveItemFromQueryFilters
            }

            filtersQuerySelected?.add(
                Filter(
                    id = filterId,
                    values = mutableListOf(FilterValue(start = value.start, end = value.end))
                )
            )
        } else {
            // The key removed here mirrors the one built when checking: the plain value, or else
            // the range label.
            filterValues?.remove(value.value ?: "${'$'}${value.start} - ${'$'}${value.end}")

            val filter = filtersQuerySelected?.first { it.id == filterId }
            val removed = value.value?.let { itemValue ->
                val removedFilter = (filter?.values as MutableList<FilterValue>?)?.removeAll { it.value == itemValue }
                removedFilter
            }

            // Ranged values have no plain value, so they are matched by start and end instead.
            if (removed == null) {
                (filter?.values as MutableList<FilterValue>?)?.removeAll { it.start == value.start && it.end == value.end }
            }

            // Filters left with no values are dropped, so the selection holds no empty filter
            // entries.
            filtersQuerySelected?.removeAll { it.values.isNullOrEmpty() }
        }
    }

    /**
     * Appends only when the item is absent, so the list keeps insertion order without duplicates.
     */
    fun addToList(data: String, list: MutableList<String>) {
        if (!list.contains(data)) {
            list.add(data)
        }
    }
}
