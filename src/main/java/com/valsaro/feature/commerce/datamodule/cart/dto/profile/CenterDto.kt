/*
 * Serializable latitude/longitude pair, read from the JSON keys "lat" and "lng".
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CenterDto(
    @SerialName("lat") val lat: Double,
    @SerialName("lng") val lng: Double
)
