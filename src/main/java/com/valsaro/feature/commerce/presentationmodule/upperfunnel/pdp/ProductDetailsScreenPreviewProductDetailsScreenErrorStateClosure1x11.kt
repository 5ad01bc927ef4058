/*
 * Provides a callback that accepts a PaymentOption and returns without using it or changing any
 * state.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption

internal object ProductDetailsScreenPreviewProductDetailsScreenErrorStateClosure1x11 : (PaymentOption) -> Unit {
    override fun invoke(it: PaymentOption) {
    }
}
