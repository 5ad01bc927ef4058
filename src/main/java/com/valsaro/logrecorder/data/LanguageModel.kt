/*
 * Pairs two string variants, serialized under the keys en and es.
 */
package com.valsaro.logrecorder.data

import kotlinx.serialization.Serializable

@Serializable
data class LanguageModel(
    val en: String,
    val es: String
)
