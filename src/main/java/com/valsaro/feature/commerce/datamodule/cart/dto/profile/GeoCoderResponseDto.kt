/*
 * Serializable wrapper whose "geocoders" JSON key, taken from the property name, holds the list of
 * GeocoderDto entries.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoderResponseDto(
    val geocoders: List<GeocoderDto>
)
