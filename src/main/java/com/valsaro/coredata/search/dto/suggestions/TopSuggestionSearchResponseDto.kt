package com.valsaro.coredata.search.dto.suggestions

import kotlinx.serialization.Serializable

/**
 * Top suggestion search response Dto
 *
 * @property searchQueryUid Search query UID
 * @property responseTime Response time
 * @property categories Category of response
 * @property results Object representing suggestion
 */
@Serializable
data class TopSuggestionSearchResponseDto(
    val searchQueryUid: String,
    val responseTime: Double,
    val categories: List<SuggestionCategoryDto>,
    val results: List<TopSuggestionDto>? = null
)
