/*
 * Serializable subtotal: price summary and promotions are required; deposit, credits and catalog
 * price are nullable.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class SubTotal(
    val priceSummary: PriceSummary,
    val promotions: List<Promotion>,
    val deposit: Deposit?,
    val credits: Credits?,
    val catalogPrice:CatalogPrice?
)
