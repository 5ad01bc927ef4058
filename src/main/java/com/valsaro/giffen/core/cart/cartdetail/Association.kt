/*
 * Serializable id, type and parent line; all three strings are required, with no defaults.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class Association (
    val id: String,
    val type: String,
    val parentLine: String
)
