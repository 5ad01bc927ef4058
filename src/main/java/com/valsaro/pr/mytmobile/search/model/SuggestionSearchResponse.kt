package com.valsaro.pr.mytmobile.search.model

/**
 * Response model for suggestions.
 */
data class SuggestionSearchResponse(
    val results: List<Suggestion>?
)
