package com.valsaro.feature.commerce.presentationmodule.plp

import kotlin.jvm.internal.Lambda

/**
 * runs the dismiss request, then the see result action
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x2x1x2x1(
    private val onDismissRequest: () -> Unit,
    private val onSeeResult: () -> Unit,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // The sheet is dismissed before the result action runs, so the results are shown with the
        // sheet already closed.
        onDismissRequest()
        onSeeResult()
    }
}
