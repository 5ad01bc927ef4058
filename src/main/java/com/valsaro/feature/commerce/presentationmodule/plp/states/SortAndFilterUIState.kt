/*
 * A closed set of sort and filter selections, each holding an index, so a `when` over them can
 * cover all cases.
 */
package com.valsaro.feature.commerce.presentationmodule.plp.states

sealed class SortAndFilterUIState {
    data class SortByDefault(val index: Int) : SortAndFilterUIState()

    data class FilterByNetwork(val index: Int) : SortAndFilterUIState()

    data class FilterByOperatingSystem(val index: Int) : SortAndFilterUIState()

    data class FilterByBrands(val index: Int) : SortAndFilterUIState()

    data class FilterBySim(val index: Int) : SortAndFilterUIState()

    /**
     * Min and max are kept as raw strings here, with no numeric check.
     */
    data class SortByPrice(val index: Int, val minPrice: String, val maxPrice: String) : SortAndFilterUIState()
}
