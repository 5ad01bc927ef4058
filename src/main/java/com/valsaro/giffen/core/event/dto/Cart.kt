/*
 * Serializable cart record pairing an identifier with its list of Line entries.
 */
package com.valsaro.giffen.core.event.dto

import kotlinx.serialization.Serializable

@Serializable
data class Cart(
    val cartId: String, val lines: List<Line>
)
