/*
 * Serializable read-only wrapper whose single payment card is required and non-null.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInstrumentInfo(
    val paymentCard: PaymentCard
)
