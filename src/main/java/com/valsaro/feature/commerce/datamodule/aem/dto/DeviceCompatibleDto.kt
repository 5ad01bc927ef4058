/*
 * Deserializes a device-compatibility entry and maps it to the DeviceCompatible model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import com.valsaro.feature.commerce.domainmodule.aem.model.DeviceCompatible
import kotlinx.serialization.Serializable

@Serializable
data class DeviceCompatibleDto(
    val description: String,
    val icon: String,
    val title: String? = null,
)

/**
 * A title that is missing from the payload defaults to null and becomes an empty string here.
 */
fun DeviceCompatibleDto.toModel() = DeviceCompatible(
    description, icon, title.orEmpty()
)
