/*
 * Serializable model of Google Pay payment data; property names double as the serialized keys.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class GooglePaymentDataResponse
    (
    val apiVersion : Int,
    val apiVersionMinor : Int,
    val paymentMethodData: PaymentMethodData
)
