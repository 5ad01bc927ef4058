/*
 * Routes SDK payment results: errors go to onError, success passes the card metadata to the view
 * model's savePaymentCardInfo with onComplete, and loading results are ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import com.valsaro.payment.capture.io.PaymentMethodException

internal class PaymentSdkViewPaymentSDKViewClosure3x1(
    private val onError: (PaymentMethodException) -> Unit,
    private val viewModel: PaymentSdkViewModel,
    private val onComplete: () -> Unit,
) : (PaymentSdkResult) -> Unit {
    override fun invoke(result: PaymentSdkResult) {
        when (result) {
            is PaymentSdkResult.Error -> onError(result.exception)
            is PaymentSdkResult.Loading -> Unit
            is PaymentSdkResult.Success -> viewModel.savePaymentCardInfo(result.data, onComplete)
        }
    }
}
