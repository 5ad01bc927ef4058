/*
 * A retry action holding one UpdateAddressRequest, so each invoke resends that same request
 * through model.updateAddress.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest

class CartDataLayerDemoViewModelUpdateAddressRetry(
    private val model: CartDataLayerDemoViewModel,
    private val updateAddressRequest: UpdateAddressRequest
) :
    () -> Unit {
    override fun invoke() {
        model.updateAddress(updateAddressRequest)
    }
}
