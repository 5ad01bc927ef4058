/*
 * Serializable payload of nullable language, locale and timezone strings; none has a default.
 */
package com.valsaro.cardengine.datarepository.models.payload

import kotlinx.serialization.Serializable

@Serializable
data class DevicePrefSubFacts(
    val language: String?,
    val locale: String?,
    val timezone: String?,
)
