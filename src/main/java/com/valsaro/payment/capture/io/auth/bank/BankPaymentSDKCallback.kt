/*
 * Receives a bank payment flow's results: BankPayMetadata on success or delete, an exception on
 * failure, and loading toggles.
 */
package com.valsaro.payment.capture.io.auth.bank

import com.valsaro.payment.capture.io.PaymentMethodException

interface BankPaymentSDKCallback {
    fun onSuccess(result: BankPayMetadata)
    fun onFailure(paymentMethodException: PaymentMethodException)
    fun onDelete(result: BankPayMetadata)
    fun onLoadingUpdate(isLoading: Boolean)
}
