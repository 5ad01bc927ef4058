/*
 * Holds one text in two languages, serializable with kotlinx.serialization.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, so either language may be null.
 */
@Serializable
data class MultiLanguages(
    val en: String?,
    val es: String?
)
