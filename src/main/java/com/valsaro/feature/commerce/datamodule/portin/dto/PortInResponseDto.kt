/*
 * Serializable response holding a list of port-in information DTOs under success.
 */
package com.valsaro.feature.commerce.datamodule.portin.dto

import kotlinx.serialization.Serializable

@Serializable
data class PortInResponseDto(
    val success: List<PortInInformationDto>,
)
