/*
 * Callback that sets the shared promotionDetailsBottomSheet state to true, so Compose readers of
 * that state recompose.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.MutableState

internal class PromotionListItemPromotionListItemClosure3x1x1x1(
    private val promotionDetailsBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        promotionDetailsBottomSheet.value = true
    }
}
