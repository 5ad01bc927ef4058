/*
 * Serializable pair of an optional card-present flag and payment instrument; both default to null,
 * so either can be left out when the object is built or decoded.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Payment(
  val cardPresentIndicator: Boolean? = null,
  val paymentInstrument: PaymentInstrument? = null
)
