/*
 * A no-argument function that reruns viewModel.onConfirm with the same onFinished callback.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class OnConfirmRetry(
    private val viewModel: VerifyShippingAddressViewModel,
    private val onFinished: () -> Unit
) : () -> Unit {

    override fun invoke() {
        viewModel.onConfirm(onFinished)
    }
}
