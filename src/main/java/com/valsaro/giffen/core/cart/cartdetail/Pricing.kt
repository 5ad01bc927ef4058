/*
 * Holds a cart's pricing as a required subtotal and a nullable total, serializable with
 * kotlinx.serialization.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class Pricing(
    val subTotal: SubTotal,
    val total: Total?,
)
