/*
 * Factory for an observable Boolean state that starts as false; each call creates a new,
 * independent MutableState rather than returning a shared one.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PurchaseSummaryScreenPurchaseSummaryViewPromoTermsBottomSheetOpenClosure2 : Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(value = false) // The promo terms bottom sheet starts closed
    }
}
