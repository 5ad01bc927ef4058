/*
 * Serializable suggestion search reply; a missing results key decodes as null, not as an empty
 * list.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionSearchResponse(
    val results: List<Suggestion>? = null,
)
