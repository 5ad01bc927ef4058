/*
 * Bundles a nullable code, account number and payment method list for serialization, where the
 * list uses the name paymentInstrumentList.
 */
package com.valsaro.coredata.braavos.model.autopay

import androidx.annotation.Keep
import com.valsaro.coredata.braavos.model.PaymentMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AutoPayRequest(
  val code: String?,
  val accountNumber: String?,
  @SerialName("paymentInstrumentList") val paymentMethodList: List<PaymentMethod>?
)
