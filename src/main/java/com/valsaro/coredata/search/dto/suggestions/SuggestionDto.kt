/*
 * Serializable suggestion holding expression and highlighted strings, both required to
 * deserialize.
 */
package com.valsaro.coredata.search.dto.suggestions

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionDto(
    val expression: String,
    val highlighted: String
)
