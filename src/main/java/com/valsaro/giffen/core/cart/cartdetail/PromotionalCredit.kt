/*
 * Serializable credit record pairing one-time and recurring amounts with display text; only
 * promoType may be null.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class PromotionalCredit(
    val amount: Float,
    val display: String,
    val recurringAmount: Float,
    val recurringAmountDisplay: String,
    val contractTerm: Int,
    val promoType: String?,
    val creditType: String
)
