/*
 * Lets an implementer store a result callback, which the default setter simply replaces with the
 * given lambda.
 */
package com.valsaro.giffen.ui.switching.payment

interface PaymentSdkResultDelegate {
    var onPaymentSdkResultAction: (PaymentSdkResult) -> Unit
    fun setPaymentSdkResultDelegate(onResultAction: (PaymentSdkResult) -> Unit) {
        onPaymentSdkResultAction = onResultAction
    }
}
