/*
 * Serializable DTO for a device compatibility response, which nests the block status and network
 * compatibility DTOs.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent when decoding, and every other field must be present.
 */
@Serializable
data class DeviceCompatibilityDto(
    val blockStatus: BlockStatusDto,
    val deviceImei1: String? = null,
    val esimSupported: String,
    val imei: String,
    val networkCompatibility: NetworkCompatibilityDto,
    val serviceUp: Boolean,
    val validEid: String? = null,
    val profileoverriderequired: Boolean? = null
)
