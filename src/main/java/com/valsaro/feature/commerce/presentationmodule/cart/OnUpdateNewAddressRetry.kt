/*
 * A no-argument function that reruns viewModel.onUpdateNewAddress when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class OnUpdateNewAddressRetry(private val viewModel: VerifyShippingAddressViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.onUpdateNewAddress()
    }
}
