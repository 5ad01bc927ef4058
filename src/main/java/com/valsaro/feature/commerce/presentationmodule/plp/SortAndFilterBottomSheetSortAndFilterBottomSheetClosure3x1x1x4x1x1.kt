/*
 * Passes the chosen price-sort index straight through to its callback, without wrapping it in a
 * SortAndFilterUIState.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import kotlin.jvm.internal.Lambda

/**
 * Price sort selection
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x4x1x1(private val onSortAndFilterByPrice: (Int) -> Unit) : Lambda<Unit>(1),
    (Int) -> Unit {
    override fun invoke(it: Int) {
        onSortAndFilterByPrice.invoke(it)
    }
}
