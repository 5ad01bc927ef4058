/*
 * Describes a payment-processing result as a serializable data class; every field is nullable and
 * defaults to null, so keys missing from the payload still decode.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.processpayment

import androidx.annotation.Keep
import com.valsaro.coredata.braavos.model.Messages
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProcessPayment(
  val chargeAmount: Double? = null,
  val merchantId: String? = null,
  val messages: Messages? = null,
  val paymentId: String? = null,
  val paymentMethod: PaymentMethodInResponse? = null,
  val reasonCode: String? = null,
  val statusCode: String? = null,
  val statusMessage: String? = null
)
