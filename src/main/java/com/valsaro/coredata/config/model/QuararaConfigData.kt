/*
 * Serializable holder for an optional licence and API URL, both defaulting to null.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Without SerialName, JSON keys match the property names exactly.
 */
@Serializable
data class QuararaConfigData(
    val licence: String? = null,
    val apiUrl: String? = null,
)
