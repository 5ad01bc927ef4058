package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

/**
 * Response of a search query.
 *
 * @param correctedQuery Corrected/adjusted query.
 * @param searchQueryUid Search query UID.
 * @param responseTime The time taken to fetch the response.
 * @param categories Categories of the result.
 * @param sortCriterias Available sort criteria.
 * @param filters Available filters.
 * @param results Result items.
 */
@Serializable
data class SearchQueryResponse(
    val correctedQuery: String? = null,
    val searchQueryUid: String,
    val responseTime: Double,
    val categories: List<Category>? = null,
    val sortCriterias: List<SortCriteria>? = null,
    val filters: List<Filter>? = null,
    val results: List<ResultItem>? = null
) {
    /**
     * Declared empty so that extension functions can be attached to SearchQueryResponse.Companion,
     * and so the kotlinx.serialization plugin's generated serializer() is reachable as
     * SearchQueryResponse.serializer().
     */
    companion object
}
