/*
 * Device details decoded with kotlinx.serialization; every field is nullable, so each one may
 * arrive as null.
 */
package com.valsaro.feature.commerce.datamodule.lineupgrade.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetailDto(
    val serialNumber: String?,
    val make: String?,
    val model: String?,
    val imageURL: String?,
)
