package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * {
 * 	"en": "X",
 * 	"es": "X",
 * 	"isExternal": true
 * }
 */

@Serializable
data class LanguageModelExternal (
    val en: String,
    val es: String,
    val isExternal: Boolean
)
