package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

/**
 * Device preference sub-facts.
 */
@Serializable
data class DevicePrefSubFacts(
    val language: String?,
    val locale: String?,
    val timezone: String?
)
