/*
 * Wraps one query string in a data class that kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile.request

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoderRequestDto(
    val query: String
)
