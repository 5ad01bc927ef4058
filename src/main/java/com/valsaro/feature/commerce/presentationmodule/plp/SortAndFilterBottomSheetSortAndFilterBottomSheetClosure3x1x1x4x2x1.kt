package com.valsaro.feature.commerce.presentationmodule.plp

import kotlin.jvm.internal.Lambda

/**
 * apply for price filter with selection and min/max values
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x4x2x1(
    private val onApply: (Int, String, String) -> Unit,
) : Lambda<Unit>(3),
    (Int, String, String) -> Unit {
    /**
     * The min and max text are forwarded unparsed, so empty or non-numeric input reaches onApply
     * as typed.
     */
    override fun invoke(it: Int, min: String, max: String) {
        onApply(it, min, max)
    }
}
