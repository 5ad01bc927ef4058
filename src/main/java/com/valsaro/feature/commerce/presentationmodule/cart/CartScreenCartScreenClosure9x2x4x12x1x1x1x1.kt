/*
 * Closes the purchase summary bottom sheet by writing false to the shared state, so Compose
 * readers of that state recompose.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState

internal class CartScreenCartScreenClosure9x2x4x12x1x1x1x1(
    private val isPurchaseSummaryBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPurchaseSummaryBottomSheetOpen.value = false
    }
}
