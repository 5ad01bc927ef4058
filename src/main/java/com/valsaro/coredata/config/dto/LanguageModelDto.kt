package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for language model
 */
@Serializable
data class LanguageModelDto(
    val en: String = "",
    val es: String = ""
)
