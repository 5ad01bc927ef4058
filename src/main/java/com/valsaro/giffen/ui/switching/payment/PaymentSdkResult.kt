/*
 * Models a payment SDK outcome as one of three cases: success carrying guest-pay metadata, failure
 * carrying an exception, or a loading flag.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata

sealed class PaymentSdkResult {
    data class Success(val data: GuestPayMetadata) : PaymentSdkResult()
    data class Error(val exception: PaymentMethodException) : PaymentSdkResult()
    data class Loading(val isLoading: Boolean) : PaymentSdkResult()
}
