/*
 * Defines the search data contract: suggestions, feature content and search queries are emitted as
 * Flows of RepositoryResult, alongside recent queries and stored search results keyed by category.
 * Results have two stores, a main one and a temp one, and each has save, observe-as-Flow, one-shot
 * read and clear operations.
 */
package com.valsaro.datarepository.search

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.CoveoAnalyticsBody
import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.coredata.search.model.TopSuggestionSearchResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun getAutocompleteSuggestions(query: String): Flow<RepositoryResult<List<Suggestion>, CommonApiError>>
    fun getPopularSearchItems(): Flow<RepositoryResult<List<Suggestion>, CommonApiError>>
    fun getTopSuggestions(query: String): Flow<RepositoryResult<TopSuggestionSearchResponse, CommonApiError>>
    fun getFeatureContent(language: String): Flow<RepositoryResult<SearchContent, CommonApiError>>
    /**
     * A suspend one-shot read that returns a nullable SearchContent directly, rather than a Flow
     * of RepositoryResult like getFeatureContent.
     */
    suspend fun getSavedFeatureContent(language: String): SearchContent?
    fun doSearch(
        query: String,
        start: Int? = 0,
        category: String?,
        sort: String? = "relevance",
        filters: List<Filter>? = null,
        resultsPerPage: Int
    ): Flow<RepositoryResult<SearchQueryResponse, CommonApiError>>

    /**
     * Recent queries are kept per ban value, and recentSearchMaximum is passed both when reading
     * and when saving.
     */
    fun getRecentQueries(ban: String, recentSearchMaximum: Int): Flow<List<String>>
    suspend fun saveRecentSearchQuery(query: String, ban: String, recentSearchMaximum: Int)

    suspend fun postCoveoAnalytics(analyticsBody: CoveoAnalyticsBody)
    suspend fun saveSearchResults(category: String, searchResult: SearchQueryResponse)
    suspend fun updateSearchResults(category: String, searchResult: SearchQueryResponse)
    /**
     * Takes only a category and returns a Boolean, unlike the other save methods, which also take
     * a result.
     */
    suspend fun saveSearchFilteredResults(category: String): Boolean
    fun getSearchResults(category: String): Flow<SearchQueryResponse?>
    suspend fun getSearchSavedResults(category: String): SearchQueryResponse?
    suspend fun clearSearchResults()
    suspend fun clearTempSearchResults()
    suspend fun saveTempSearchResults(category: String, searchResult: SearchQueryResponse)
    fun getTempSearchResults(category: String): Flow<SearchQueryResponse?>
    suspend fun getTempSearchSavedResults(category: String): SearchQueryResponse?
    fun clearAllSearchResults()
}
