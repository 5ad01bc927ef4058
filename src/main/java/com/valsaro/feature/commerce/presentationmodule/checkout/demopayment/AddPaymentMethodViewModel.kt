/*
 * Exposes saved card info as a StateFlow for the route to collect.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.demopayment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.feature.commerce.domainmodule.checkout.model.PaymentCardInfo

import kotlinx.coroutines.flow.StateFlow

class AddPaymentMethodViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Emits null until the "paymentCardInfo" key holds a value, then follows updates to that key.
     */
    val paymentCardInfo: StateFlow<PaymentCardInfo?> =
        savedStateHandle.getStateFlow("paymentCardInfo", null)
}
