/*
 * Declares the search data contract that callers use. Ongoing reads return Flows that can emit
 * more than once. Saving, clearing, reading stored results and posting analytics are suspend calls
 * that finish once. Stored results are keyed by a category string, with separate methods for
 * regular and temp results. Recent queries are read and saved per ban value.
 */
package com.valsaro.pr.mytmobile.search.repository

import com.valsaro.pr.mytmobile.search.model.CoveoAnalyticsBody
import com.valsaro.pr.mytmobile.search.model.Filter
import com.valsaro.pr.mytmobile.search.model.SearchContent
import com.valsaro.pr.mytmobile.search.model.SearchQueryResponse
import com.valsaro.pr.mytmobile.search.model.Suggestion
import com.valsaro.pr.mytmobile.search.model.TopSuggestionSearchResponse
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun getTopSuggestions(query: String): Flow<TopSuggestionSearchResponse?>
    fun getAutocompleteSuggestions(query: String): Flow<List<Suggestion?>>
    fun getPopularQueries(): Flow<List<Suggestion?>>
    fun getRecentQueries(ban: String): Flow<List<String>>

    /**
     * Callers can pass only the query and get start 0, category "All", sort "relevance" and no
     * filters. In Kotlin, overriding functions inherit these defaults and cannot declare their
     * own.
     */
    fun getSearchQuery(
        query: String,
        start: Int? = 0,
        category: String? = "All",
        sort: String? = "relevance",
        filters: List<Filter>? = null
    ): Flow<SearchQueryResponse?>

    fun getSearchResults(category: String): Flow<SearchQueryResponse?>
    fun getTempSearchResults(category: String): Flow<SearchQueryResponse?>
    fun getFeatureContent(): Flow<SearchContent?>
    /**
     * These suspend lookups return one stored value per category, while the Flow versions above
     * keep emitting.
     */
    suspend fun getTempSearchSavedResults(category: String): SearchQueryResponse?
    suspend fun getSearchSavedResults(category: String): SearchQueryResponse?
    suspend fun getSavedFeatureContent(): SearchContent?
    suspend fun clearSearchResults()
    suspend fun clearTempSearchResults()
    suspend fun saveSearchResults(category: String, searchResult: SearchQueryResponse)
    suspend fun saveSearchFilteredResults(category: String): Boolean
    suspend fun updateSearchResults(category: String, searchResult: SearchQueryResponse)
    suspend fun saveTempSearchResults(category: String, searchResult: SearchQueryResponse)

    suspend fun saveRecentSearchQuery(query: String, ban: String)

    suspend fun postCoveoAnalytics(analyticsBody: CoveoAnalyticsBody)
}
