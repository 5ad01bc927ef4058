/*
 * Serializable response carrying an optional list of suggestion results.
 */
package com.valsaro.coredata.search.dto.suggestions

import kotlinx.serialization.Serializable

/**
 * A missing results field decodes to null, not an empty list.
 */
@Serializable
data class SuggestionSearchResponseDto(
    val results: List<SuggestionDto>? = null
)
