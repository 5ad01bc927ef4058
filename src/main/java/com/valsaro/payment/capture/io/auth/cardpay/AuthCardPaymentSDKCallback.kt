/*
 * Receives a card payment flow's results: AuthCardPayMetadata on success or delete, an exception
 * on failure, and loading toggles.
 */
package com.valsaro.payment.capture.io.auth.cardpay

import com.valsaro.payment.capture.io.PaymentMethodException

interface AuthCardPaymentSDKCallback {
    fun onSuccess(result: AuthCardPayMetadata)
    fun onFailure(paymentMethodException: PaymentMethodException)
    fun onDelete(result: AuthCardPayMetadata)
    fun onLoadingUpdate(isLoading: Boolean)
}
