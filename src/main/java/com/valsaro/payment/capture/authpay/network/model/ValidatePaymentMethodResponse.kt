/*
 * Carries the reply to a payment method validation, with every field an optional string that stays
 * null when its key is missing.
 */
package com.valsaro.payment.capture.authpay.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ValidatePaymentMethodResponse(
    val cardType: String? = null,
    val category: String? = null,
    val errorDescription: String? = null,
    val paymentMethodCode: String? = null,
    val status: String? = null,
)
