/*
 * Serializable suggestion category pairing an id string with a value string.
 */
package com.valsaro.coredata.search.dto.suggestions

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionCategoryDto(
    val id: String,
    val value: String
)
