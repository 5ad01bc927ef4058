/*
 * Holds a replaceable result callback; setting the delegate overwrites whatever callback was
 * assigned before it.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

interface PaymentSdkResultDelegate {

    var onPaymentSdkResultAction: (PaymentSdkResult) -> Unit

    fun setPaymentSdkResultDelegate(
        onResultAction: (PaymentSdkResult) -> Unit,
    ) {
        onPaymentSdkResultAction = onResultAction
    }
}
