package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for language information including an external flag
 */
@Serializable
data class LanguageModelExternalDto(
    val en: String,
    val es: String,
    @SerialName("is_external") val isExternal: Boolean
)
