/*
 * Returns a callback that writes true to the shared purchase-summary flag, so composables reading
 * that state recompose.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.runtime.MutableState

internal fun PlaceOrderScreenPlaceOrderDetailsViewClosure1x10x1x1x3x1x1(isPurchaseSummaryBottomSheetOpen: MutableState<Boolean>): () -> Unit {
    return {
        isPurchaseSummaryBottomSheetOpen.value = true
    }
}
