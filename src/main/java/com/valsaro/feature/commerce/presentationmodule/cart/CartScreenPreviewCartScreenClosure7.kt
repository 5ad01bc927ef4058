/*
 * Receives an UpdateShippingRequiredDetails value and does nothing with it, so invoking it changes
 * no state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails

internal object CartScreenPreviewCartScreenClosure7 : (UpdateShippingRequiredDetails) -> Unit {
    override fun invoke(p1: UpdateShippingRequiredDetails) {
    }
}
