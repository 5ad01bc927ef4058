/*
 * Serializable charge record whose id, SKU, name and description are all non-null strings.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class Charge(
    val chargeId: String,
    val sku: String,
    val name: String,
    val description: String
)
