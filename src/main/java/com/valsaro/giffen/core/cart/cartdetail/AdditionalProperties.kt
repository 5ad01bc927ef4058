/*
 * Serializable string key-value pair; neither field has a default, so both must be present when
 * decoding.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalProperties (
    val key: String,
    val value: String
)
