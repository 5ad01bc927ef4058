/*
 * Declares the remote search calls as one-shot suspend functions: suggestions, top suggestions, a
 * paged and filtered search, feature content and analytics posting.
 */
package com.valsaro.pr.mytmobile.search.repository

import com.valsaro.pr.mytmobile.search.model.CoveoAnalyticsBody
import com.valsaro.pr.mytmobile.search.model.Filter
import com.valsaro.pr.mytmobile.search.model.SearchContent
import com.valsaro.pr.mytmobile.search.model.SearchQueryResponse
import com.valsaro.pr.mytmobile.search.model.SuggestionSearchResponse
import com.valsaro.pr.mytmobile.search.model.TopSuggestionSearchResponse

interface SearchService {

    /**
     * query is nullable here, unlike in the other lookups.
     */
    suspend fun getSuggestions(query: String?): SuggestionSearchResponse?

    suspend fun getTopSuggestions(query: String): TopSuggestionSearchResponse?

    suspend fun getSearch(
        query: String,
        start: Int?,
        category: String?,
        limit: Int?,
        sort: String?,
        filters: List<Filter>?
    ): SearchQueryResponse?

    suspend fun getContent(): SearchContent?

    suspend fun postCoveoAnalytics(analyticsBody: CoveoAnalyticsBody)
}
