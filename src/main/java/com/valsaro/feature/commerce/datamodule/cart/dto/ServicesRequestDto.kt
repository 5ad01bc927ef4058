/*
 * Serializable request naming a cart line, its cart and a zip code; all three strings are non-null
 * with no defaults.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServicesRequestDto(
    val lineId: String,
    val zipCode: String,
    val cartId: String
)
