/*
 * Holds suggestion categories and a list of top suggestions, which may be null.
 */
package com.valsaro.pr.mytmobile.search.model

data class TopSuggestionSearchResponse(
    val categories: List<SuggestionCategory>,
    val results: List<TopSuggestion>?
)
