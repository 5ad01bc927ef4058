/*
 * Serializable manufacturer and model pair that IBADeviceMapper turns into an IBADevice.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class IBADeviceDto(
    val manufacturer: String,
    val model: String,
)
