package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * {
 * 	"en": "X",
 * 	"es": "X"
 * }
 */

@Serializable
data class LanguageModel (
    val en: String,
    val es: String
)
