/*
 * Models a serializable payment-methods reply in which every field defaults to null when absent.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    val availablePaymentMethods: List<String>? = null,
    val paymentMethods: List<PaymentMethod>? = null,
    val lineId: String? = null,
)
