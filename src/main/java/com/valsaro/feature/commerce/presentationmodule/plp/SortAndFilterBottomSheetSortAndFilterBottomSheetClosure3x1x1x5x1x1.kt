/*
 * Turns a selected index into a FilterByOperatingSystem event and sends it to the shared
 * onSortAndFilter handler, so one handler serves every filter section.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.presentationmodule.plp.states.SortAndFilterUIState
import kotlin.jvm.internal.Lambda

/**
 * filter by OS selection
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x5x1x1(private val onSortAndFilter: (SortAndFilterUIState) -> Unit) :
    Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(it: Int) {
        onSortAndFilter(SortAndFilterUIState.FilterByOperatingSystem(it))
    }
}
