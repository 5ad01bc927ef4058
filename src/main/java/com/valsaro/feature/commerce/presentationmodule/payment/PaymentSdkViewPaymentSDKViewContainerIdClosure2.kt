/*
 * Creates a new mutable state seeded with an ID from ViewCompat.generateViewId; each call yields a
 * fresh ID and a fresh state.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.ViewCompat

internal object PaymentSdkViewPaymentSDKViewContainerIdClosure2 : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(ViewCompat.generateViewId())
}
