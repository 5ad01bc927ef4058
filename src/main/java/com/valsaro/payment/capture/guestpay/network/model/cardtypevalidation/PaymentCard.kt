/*
 * Serializable card record holding an optional card number and alias; both default to null, so
 * either can be absent.
 */
package com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentCard(
  val cardNumber: String? = null,
  val paymentCardAlias: String? = null
)
