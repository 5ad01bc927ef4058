/*
 * Serializable holder of a type string and a nested PropertiesDto, read from the JSON keys "type"
 * and "properties".
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrsDto(
    @SerialName("properties") val properties: PropertiesDto,
    @SerialName("type") val type: String
)
