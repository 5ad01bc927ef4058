/*
 * Serializable wrapper pairing a required cart with a notifications list that may be null.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class QuoteShoppingCart(
    val notifications: List<Notification>?,
    val cart: Cart,
)
