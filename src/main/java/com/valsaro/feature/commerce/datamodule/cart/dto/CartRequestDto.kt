/*
 * A serializable payload whose only field is the id of a cart.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartRequestDto(
    val cartId: String
)
