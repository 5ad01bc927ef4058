/*
 * Three required strings; kotlinx.serialization decoding fails if any is missing.
 */
package com.valsaro.giffen.core.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConfigRequestDto(
    val language: String,
    val clientVersion: String,
    val platform: String,
)
