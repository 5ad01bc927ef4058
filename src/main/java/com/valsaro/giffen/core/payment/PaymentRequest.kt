/*
 * Serializable payment request pairing a fingerprint id with card details that default to null
 * when omitted.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequest(
    val fingerPrintId: String,
    val paymentCardInfo: PaymentCardInfo? = null
)
