/*
 * Serializable response for adding a plan to a cart, carrying the cart and a token.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddPlanToCartResponseDto(
    val cart: CartDto,
    val token: String,
)
