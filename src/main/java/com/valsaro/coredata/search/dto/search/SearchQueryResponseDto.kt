/*
 * Holds one search query response; every field is nullable with a null default, so absent JSON
 * keys deserialize without error.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchQueryResponseDto(
    val correctedQuery: String? = null,
    val searchQueryUid: String? = null,
    val responseTime: Double? = null,
    val categories: List<CategoryDto>? = null,
    val sortCriterias: List<SortCriteriaDto>? = null,
    val filters: List<FilterDto>? = null,
    val results: List<ResultItemDto>? = null,
)
