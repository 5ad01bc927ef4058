/*
 * Adapts an index callback to the shared sort-and-filter handler by wrapping the selected index in
 * SortByDefault, so the handler knows which section produced it.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.presentationmodule.plp.states.SortAndFilterUIState
import kotlin.jvm.internal.Lambda

/**
 * default sort selected state
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x2x1x1(private val onSortAndFilter: (SortAndFilterUIState) -> Unit) :
    Lambda<Unit>(1), (Int) -> Unit {
    /**
     * For example, selecting index 2 forwards SortByDefault(2) to onSortAndFilter.
     */
    override fun invoke(it: Int) {
        onSortAndFilter(SortAndFilterUIState.SortByDefault(it))
    }
}
