package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/**
 * Represents data entries of a single payment card.
 */
@Serializable
public data class PaymentCard(
    val cardNumber: String?,
    val expirationMonthYear: String?,
    val typeCode: String?,
    val last4CardNumber: String? = null,
    val pKitNonce: String? = null,
)
