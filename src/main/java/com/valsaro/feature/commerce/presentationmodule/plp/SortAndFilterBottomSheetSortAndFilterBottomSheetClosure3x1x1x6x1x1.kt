/*
 * Turns a selected index into a FilterByNetwork event and sends it to the shared onSortAndFilter
 * handler, which tells sections apart by event type.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.presentationmodule.plp.states.SortAndFilterUIState
import kotlin.jvm.internal.Lambda

/**
 * filter by network selection
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x6x1x1(private val onSortAndFilter: (SortAndFilterUIState) -> Unit) :
    Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(it: Int) {
        onSortAndFilter(SortAndFilterUIState.FilterByNetwork(it))
    }
}
