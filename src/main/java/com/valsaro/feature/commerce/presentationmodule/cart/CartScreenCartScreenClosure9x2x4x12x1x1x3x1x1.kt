/*
 * Opens the purchase summary bottom sheet by writing true to the shared state; repeated calls
 * leave it true.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState

internal class CartScreenCartScreenClosure9x2x4x12x1x1x3x1x1(
    private val isPurchaseSummaryBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPurchaseSummaryBottomSheetOpen.value = true
    }
}
