/*
 * Holds a decoded nonce response whose payment instrument, payments response and errors are each
 * optional and default to null when missing.
 */
package com.valsaro.payment.capture.guestpay.network.model.nounce

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NonceResponse(
    val paymentInstrument: NoncePaymentInstrument? = null,
    val paymentsResponse: PaymentsResponseExt? = null,
    val errors: ResponseError? = null
)
