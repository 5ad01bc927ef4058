/*
 * Serializable feature config whose fields are both nullable and default to null, so either key
 * may be absent.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IBAConfigDto(
    var enabled: Boolean? = null,
    @SerialName("device_list")
    val deviceList: List<IBADeviceDto>? = null,
)
