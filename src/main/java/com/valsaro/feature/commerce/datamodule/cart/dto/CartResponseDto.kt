/*
 * Serializable cart payload: the cart is required, while notifications and token default to null
 * when absent.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartResponseDto(
    val cart: CartDto,
    val notifications: List<NotificationDto>? = null,
    val token: String? = null
)
