/*
 * Serves search data by combining a local DataStore cache with a remote SearchService, running
 * every read and write on the IO dispatcher. Feature content, popular queries and top suggestions
 * are read cache-first: the keyed entry is loaded, and only when it is missing is the service
 * called and its answer stored. Result pages move through two keyed stores: temporary results,
 * which saveSearchFilteredResults copies into the main results store before clearing them, and the
 * main store, which updateSearchResults extends page by page. Every key is a prefix constant
 * joined to a query, category or ban, so the clear methods remove whole groups by prefix.
 */
package com.valsaro.pr.mytmobile.search.repository

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.repository.room.DataStore
import com.valsaro.pr.mytmobile.search.model.CoveoAnalyticsBody
import com.valsaro.pr.mytmobile.search.model.Filter
import com.valsaro.pr.mytmobile.search.model.SearchContent
import com.valsaro.pr.mytmobile.search.model.SearchFeature
import com.valsaro.pr.mytmobile.search.model.SearchQueryResponse
import com.valsaro.pr.mytmobile.search.model.Suggestion
import com.valsaro.pr.mytmobile.search.model.TopSuggestionSearchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

@FlowPreview
class SearchRepositoryImpl(
    private val dataStore: DataStore,
    private val searchService: SearchService
) : SearchRepository {

    override fun getFeatureContent(): Flow<SearchContent?> = flow {
        var cachedData = dataStore.loadEntity<SearchContent>(KEY_FEATURE_CONTENT)

        if (cachedData == null) {
            // A null service response is not saved, so the next collection calls the service
            // again, and null is still emitted.
            cachedData = searchService.getContent()?.also {
                dataStore.saveEntity(KEY_FEATURE_CONTENT, it)
            }
            TmoLog.d("<Search> REPO: content from API")
        } else {
            TmoLog.d("<Search> REPO: content from DB")
        }

        emit(cachedData)
    }.flowOn(Dispatchers.IO)

    override suspend fun getSavedFeatureContent() = withContext(Dispatchers.IO) {
        dataStore.loadEntity<SearchContent>(KEY_FEATURE_CONTENT)
    }

    override fun getPopularQueries(): Flow<List<Suggestion>> = flow {
        val cachedData = dataStore.loadList<Suggestion>(KEY_POPULAR_SEARCH)

        // A cached list ends the flow here, so the service is only asked when nothing is stored
        // under the key.
        if (cachedData != null) {
            emit(cachedData)
            return@flow
        }

        // Nothing is emitted when the service gives no response
        val response = searchService.getSuggestions(null) ?: return@flow
        val tempData = response.results ?: listOf<Suggestion>()

        // An empty list is emitted but not saved, so an empty answer does not block a later
        // service call.
        if (tempData.isNotEmpty()) {
            dataStore.saveList(KEY_POPULAR_SEARCH, tempData)
        }

        emit(tempData)
    }.flowOn(Dispatchers.IO)

    override fun getAutocompleteSuggestions(query: String): Flow<List<Suggestion>> {
        // An empty query gives a flow that completes without emitting, so collectors receive no
        // list at all rather than an empty one.
        if (query.isEmpty()){
            return emptyFlow()
        } else {
            return flow {
                val response = searchService.getSuggestions(query)
                // A null response and null results both become an empty list, and nothing from
                // autocomplete is cached.
                val tempData = response?.results ?: listOf<Suggestion>()

                emit(tempData)
            }.flowOn(Dispatchers.IO)
        }
    }

    override fun getTopSuggestions(query: String): Flow<TopSuggestionSearchResponse?> = flow {
        // The key is the prefix joined directly to the raw query, so "phone" is stored as
        // "top_suggestionsphone"; clearSearchResults removes all of these at once.
        var cachedData = dataStore.loadEntity<TopSuggestionSearchResponse>(KEY_TOP_SUGGESTIONS+query)

        if (cachedData == null) {
            cachedData = searchService.getTopSuggestions(query)?.also {
                dataStore.saveEntity(key=KEY_TOP_SUGGESTIONS+query, data=it)
            }
        }

        emit(cachedData)
    }.flowOn(Dispatchers.IO)

    override fun getRecentQueries(ban: String): Flow<List<String>> = flow {
        // Recent queries are read without checking the expiration time
        @Suppress("UNCHECKED_CAST")
        val cachedData = dataStore.dao.getEntityByName(KEY_RECENT_SEARCH_QUERIES + ban)?.entityData?.let {
            dataStore.moshi.adapter(List::class.java).fromJson(it)
        } as List<String>? ?: listOf()
        emit(cachedData.take(recentSearchMaximum))
    }.flowOn(Dispatchers.IO)

    override suspend fun saveRecentSearchQuery(query: String, ban: String) {
        withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val cachedData = dataStore.dao.getEntityByName(KEY_RECENT_SEARCH_QUERIES + ban)?.entityData?.let {
                dataStore.moshi.adapter(List::class.java).fromJson(it)
            } as List<String>? ?: listOf()

            // The query moves to the front without a duplicate, and the list is then cut to
            // recentSearchMaximum. With [a, b, c] stored and a maximum of 3, saving b gives [b, a,
            // c] and saving d gives [d, a, b].
            val updated = if (cachedData.contains(query)) {
                listOf(query) + cachedData.filter { it != query }
            } else {
                listOf(query) + cachedData
            }.take(recentSearchMaximum)

            dataStore.saveList(KEY_RECENT_SEARCH_QUERIES + ban, updated)
        }
    }

    override suspend fun postCoveoAnalytics(body: CoveoAnalyticsBody) {
        withContext(Dispatchers.IO) {
            searchService.postCoveoAnalytics(body)
        }
    }

    override fun getTempSearchResults(category: String): Flow<SearchQueryResponse?> = dataStore
        .getEntityByNameAsFlow<SearchQueryResponse>(KEY_TEMP_SEARCH_RESULTS_QUERY + category)
        .flowOn(Dispatchers.IO)

    override suspend fun getTempSearchSavedResults(category: String) = withContext(Dispatchers.IO) {
        TmoLog.d("<Search> GET TEMP SEARCH RESULTS")
        dataStore.loadEntity<SearchQueryResponse>(KEY_TEMP_SEARCH_RESULTS_QUERY + category)
    }

    override suspend fun saveTempSearchResults(
        category: String,
        results: SearchQueryResponse
    ) {
        withContext(Dispatchers.IO) {
            TmoLog.d("<Search> SAVE TEMP SEARCH RESULTS")
            dataStore.saveEntity(key = KEY_TEMP_SEARCH_RESULTS_QUERY + category, data = results)
        }
    }

    override suspend fun saveSearchFilteredResults(query: String): Boolean {
        return withContext(Dispatchers.IO) {
            // The query string is used as the temp-results category. When nothing is stored under
            // it, nothing is written to the main results.
            getTempSearchSavedResults(query)?.let { results ->
                TmoLog.d("<Search> GOT TEMP SEARCH RESULTS")
                // The copy keeps the identifying fields, takes getFilters() for the filters, and
                // replaces null results with an empty list.
                val filtered = SearchQueryResponse(
                    searchQueryUid = results.searchQueryUid,
                    responseTime = results.responseTime,
                    categories = results.categories,
                    sortCriterias = results.sortCriterias,
                    filters = results.getFilters(),
                    results = results.results ?: listOf()
                )

                TmoLog.d("<Search> STORE FILTERED into SEARCH RESULTS for $query")
                dataStore.saveEntity(key = KEY_SEARCH_RESULTS_QUERY + query, data = filtered)
            }

            // This clears every temp entry, not only the one for this query, and true is returned
            // whether or not anything was copied.
            clearTempSearchResults()
            return@withContext true
        }
    }

    override fun getSearchQuery(
        query: String,
        firstResult: Int?,
        sortCriteria: String?,
        userTimezone: String?,
        filters: List<Filter>?
    ): Flow<SearchQueryResponse> = flow {
        // firstResult is passed as the paging offset, and the page size always comes from
        // SearchFeature.config.resultsPerPage.
        val response = searchService.getSearch(
            query,
            firstResult,
            sortCriteria,
            SearchFeature.config.resultsPerPage,
            userTimezone,
            filters
        )
        // A null response is replaced by makeDefault(), so the flow always emits exactly one
        // non-null value.
        emit(response ?: SearchQueryResponse.makeDefault())
    }.flowOn(Dispatchers.IO)

    override fun getSearchResults(category: String): Flow<SearchQueryResponse?> = dataStore
        .getEntityByNameAsFlow<SearchQueryResponse>(KEY_SEARCH_RESULTS_QUERY + category)
        .flowOn(Dispatchers.IO)

    override suspend fun getSearchSavedResults(category: String) = withContext(Dispatchers.IO) {
        dataStore.loadEntity<SearchQueryResponse>(KEY_SEARCH_RESULTS_QUERY + category)
    }

    override suspend fun saveSearchResults(
        category: String,
        results: SearchQueryResponse
    ) {
        withContext(Dispatchers.IO) {
            TmoLog.d("<Search> SAVE SEARCH RESULTS")
            dataStore.saveEntity(key = KEY_SEARCH_RESULTS_QUERY + category, data = results)
        }
    }

    override suspend fun updateSearchResults(query: String, newResults: SearchQueryResponse) {
        withContext(Dispatchers.IO) {
            // The new page is appended to the stored one. With 10 results stored and 10 new
            // results, 20 are saved, while the uid, time, categories and sort criteria are kept
            // from the stored entry. With nothing stored, newResults is saved as is.
            val existingResults = getSearchSavedResults(query)

            dataStore.saveEntity(
                key = KEY_SEARCH_RESULTS_QUERY + query,
                data = existingResults?.run {
                    SearchQueryResponse(
                        searchQueryUid = this.searchQueryUid,
                        responseTime = this.responseTime,
                        categories = this.categories,
                        sortCriterias = this.sortCriterias,
                        filters = this.getFilters(),
                        results = (this.results ?: listOf()).plus(
                            newResults.results ?: listOf()
                        )
                    )
                } ?: newResults
            )
        }
    }

    override suspend fun clearSearchResults() {
        // Stored results and top suggestions are removed for all queries at once, and recent
        // queries and temp results are left in place.
        dataStore.deleteEntitiesByNameStartsLike(KEY_SEARCH_RESULTS_QUERY)
        dataStore.deleteEntitiesByNameStartsLike(KEY_TOP_SUGGESTIONS)
    }

    override suspend fun clearTempSearchResults() {
        dataStore.deleteEntitiesByNameStartsLike(KEY_TEMP_SEARCH_RESULTS_QUERY)
    }

    companion object {
        private const val KEY_FEATURE_CONTENT = "search_content"
        private const val KEY_POPULAR_SEARCH = "popular_search"
        private const val KEY_TOP_SUGGESTIONS = "top_suggestions"
        /**
         * The ban is appended after the trailing underscore, which keeps a separate recent-query
         * list for each ban.
         */
        private const val KEY_RECENT_SEARCH_QUERIES = "recent_search_"
        private const val KEY_SEARCH_RESULTS_QUERY = "search_result_"
        private const val KEY_TEMP_SEARCH_RESULTS_QUERY = "temp_search_result_"

        /**
         * This value is read once, when the companion object is initialized, and both reading and
         * saving recent queries are limited to it.
         */
        private val recentSearchMaximum: Int = SearchFeature.config.recentSearchMaximum
    }
}
