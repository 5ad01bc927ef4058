/*
 * Models a search query reply: its identifier, its response time and four nullable lists of
 * categories, sort criteria, filters and results.
 */
package com.valsaro.pr.mytmobile.search.model

data class SearchQueryResponse(
    val searchQueryUid: String,
    val responseTime: Int,
    val categories: List<Category>?,
    val sortCriterias: List<SortCriteria>?,
    val filters: List<Filter>?,
    val results: List<ResultItem>?
) {
    companion object {
        /**
         * Builds a placeholder response with zero response time and all four lists null.
         */
        fun makeDefault() =
            SearchQueryResponse(
                searchQueryUid = "",
                responseTime = 0,
                categories = null,
                sortCriterias = null,
                filters = null,
                results = null
            )
    }
}
