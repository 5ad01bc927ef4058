package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

/**
 * Device detail sub-facts.
 */
@Serializable
data class DeviceDetailSubFacts(
    val make: String?,
    val marketName: String?,
    val model: String?,
    val oem: String?,
    val osBuild: String?,
    val osMajorVersion: String?,
    val platform: String?,
    val screenDensity: String?
)
