/*
 * Serializable total pairing a required monthly price and pay-now price.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class Total(
    val monthlyPrice: MonthlyPrice,
    val payNowPrice: PayNowPrice
)
