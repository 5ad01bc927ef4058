/*
 * Adapts an index callback to the shared sort-and-filter handler by wrapping the chosen index in
 * FilterByBrands before forwarding it, which tags the selection's section.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.presentationmodule.plp.states.SortAndFilterUIState
import kotlin.jvm.internal.Lambda

/**
 * Brand filter selected state
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x3x1x1(private val onSortAndFilter: (SortAndFilterUIState) -> Unit) :
    Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(it: Int) {
        onSortAndFilter(SortAndFilterUIState.FilterByBrands(it))
    }
}
