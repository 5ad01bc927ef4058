/*
 * Callback for reporting GuestPay success with its metadata, failure as a PaymentMethodException,
 * and loading-state changes.
 */
package com.valsaro.payment.capture.io.guestpay

import com.valsaro.payment.capture.io.PaymentMethodException

interface GuestPaymentSDKCallback {
    fun onSuccess(result: GuestPayMetadata)
    fun onFailure(paymentMethodException: PaymentMethodException)
    fun onLoadingUpdate(isLoading: Boolean)
}
