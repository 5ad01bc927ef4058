/*
 * Wraps an optional payment card for kotlinx serialization; the null default lets input without
 * the card still decode.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentInstrument(
    val paymentCard: PaymentCard? = null
)
