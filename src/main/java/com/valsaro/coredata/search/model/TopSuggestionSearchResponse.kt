/*
 * Serializable data model for a top-suggestion search reply.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

/**
 * The results field defaults to null, so a payload without it still decodes.
 */
@Serializable
data class TopSuggestionSearchResponse(
    val searchQueryUid: String,
    val responseTime: Double,
    val categories: List<SuggestionCategory>,
    val results: List<TopSuggestion>? = null
)
