/*
 * Groups a cart's subtotal and total; tax is nullable and may be absent.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class CartPricing(
    val subTotal: SubTotal,
    val total: Total,
    val tax: Tax?
)
