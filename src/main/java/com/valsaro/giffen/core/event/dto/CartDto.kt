/*
 * Serializable cart shape pairing an identifier with its list of LineDto entries.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartDto(
    val cartId: String, val lines: List<LineDto>
)
