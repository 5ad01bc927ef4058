/*
 * Serializable payload of device hardware and OS strings, each of them nullable.
 */
package com.valsaro.cardengine.datarepository.models.payload

import kotlinx.serialization.Serializable

/**
 * Only screenDensity has a default, so callers may leave it out.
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
    val screenDensity: String? = null,
)
