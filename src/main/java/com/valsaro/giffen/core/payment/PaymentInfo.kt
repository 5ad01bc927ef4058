/*
 * Serializable holder nesting one PaymentDiscount under the response's "payment" field;
 * PaymentDiscount must itself be serializable.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInfo(
    val paymentDiscount: PaymentDiscount
)
