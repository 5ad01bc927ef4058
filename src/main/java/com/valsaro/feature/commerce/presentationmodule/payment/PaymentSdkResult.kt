/*
 * Models the outcome of an SDK card payment: success carries auth card metadata, error carries the
 * payment exception, and loading carries a flag.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata

sealed class PaymentSdkResult {
    data class Success(val data: AuthCardPayMetadata) : PaymentSdkResult()
    data class Error(val exception: PaymentMethodException) : PaymentSdkResult()
    data class Loading(val isLoading: Boolean) : PaymentSdkResult()
}
