/*
 * Serializable geometry holding a coordinate list, a CrsDto and a type string.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.Serializable

@Serializable
data class GeometryDto(
    val coordinates: List<Double>,
    val crs: CrsDto,
    val type: String
)
