/*
 * Holds one cart's details, its lines and its pricing, as a serializable data class.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so decoding requires each one; the nullable fields accept null.
 */
@Serializable
data class Cart(
    val cartId: String,
    val accessoriesEipEligible: Boolean?,
    val extCartId: String,
    val extOrderNumber: Int?,
    val cartState: CartState?,
    val cartCreatedDate: String,
    val lines: List<Line>,
    val pricing: Pricing,
)
