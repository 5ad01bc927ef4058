/*
 * Serves search data by pairing per-call network services with a `DataStore` cache. Suggestions,
 * top suggestions and analytics always go to the network. Feature content and popular items are
 * read from the store first, and the network is called only on a miss. Search results live under
 * `search_result.<category>` and staged results under `temp_search_result.<category>`, and
 * `saveSearchFilteredResults` copies a staged entry into the live key. Most work is moved onto one
 * private thread-pool dispatcher, though some calls use `Dispatchers.IO` or the caller's own
 * context.
 */
package com.valsaro.datarepository.search

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.search.SuggestionSearchResponseDtoToSuggestionsList
import com.valsaro.coredata.search.TopSuggestionSearchMapper
import com.valsaro.coredata.search.model.CoveoAnalyticsBody
import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.coredata.search.model.TopSuggestionSearchResponse
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * `dataStore` is public, and `json` serves only to encode filters in `buildFiltersParam`.
 */
class SearchSmartRepositoryImpl(
    val dataStore: DataStore,
    private val json: kotlinx.serialization.json.Json,
) : Repository(), SearchRepository {
    /**
     * Creates a SearchApiService for the orchestrator base URL.
     */
    internal fun createSearchApiService(): SearchApiService {
        // The auth flag is read once and passed both to URL lookup and to the factory, so the base
        // URL and the service's auth setting always agree. Because a new service is built on every
        // call, a change in auth state takes effect on the next request.
        val authenticated = isAuthenticated(null)
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, authenticated),
            SearchApiService::class.java,
            authenticated,
            false
        )
    }

    /**
     * Creates a SearchContentApiService for the card engine base URL.
     */
    private fun createSearchContentApiService(): SearchContentApiService {
        val authenticated = isAuthenticated(null)
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.CARDENGINE, authenticated),
            SearchContentApiService::class.java,
            authenticated,
            false
        )
    }

    /**
     * This is a dedicated pool named after the class's simple name; most suspend and flow methods
     * below move their store and network work onto it.
     */
    private val dispatcher: CoroutineDispatcher =
        CommonThreadPoolExecutor(SearchSmartRepositoryImpl::class.java.simpleName)
            .asCoroutineDispatcher()

    /**
     * This call is fire-and-forget: it returns before anything is deleted, and the new scope is
     * not tied to the caller, so a read made right after it may still see old entities. It passes
     * the broader pattern `search` rather than the prefixes the other clear methods use.
     */
    override fun clearAllSearchResults() {
        CoroutineScope(dispatcher).launch {
            dataStore.deleteEntitiesByNameLike("search")
        }
    }


    /**
     * Every per-category key written by the save methods starts with this prefix, so one call
     * drops the results of all categories. Unlike its siblings, it runs on `Dispatchers.IO`.
     */
    override suspend fun clearSearchResults() {
        withContext(Dispatchers.IO) {
            dataStore.deleteEntitiesByNameStartsLike("search_result")
        }
    }

    /**
     * This drops staged results for all categories, not just one, which is why
     * `saveSearchFilteredResults` calls it after the copy.
     */
    override suspend fun clearTempSearchResults() {
        withContext(dispatcher) {
            dataStore.deleteEntitiesByNameStartsLike("temp_search_result")
        }
    }

    /**
     * A null or empty list gives null, so the caller can leave the parameter out. Otherwise each
     * filter is encoded on its own and the results are joined as JSON array text; for example, two
     * filters give `[{…},{…}]`.
     */
    internal fun buildFiltersParam(filters: List<Filter>?): String? {
        return filters
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(separator = ",", prefix = "[", postfix = "]") { filter ->
                json.encodeToString(filter)
            }
    }

    /**
     * The flow is cold, so the search runs again on every collection. A null `filters` is passed
     * on as an empty list.
     */
    override fun doSearch(
        query: String,
        start: Int?,
        category: String?,
        sort: String?,
        filters: List<Filter>?,
        resultsPerPage: Int
    ): Flow<RepositoryResult<SearchQueryResponse, CommonApiError>> {
        // Collectors see the one search result (the result type has no in-flight state). There is
        // no flowOn, so the search block runs in the collector's context.
        return flow(SearchSmartRepositoryImplDoSearchClosure(sort, this, query, start, category, resultsPerPage, filters ?: listOf()))
    }

    override fun getAutocompleteSuggestions(query: String):
            Flow<RepositoryResult<List<Suggestion>, CommonApiError>> {
        // Nothing is cached here; each collection builds a service and makes one request on the
        // pool dispatcher.
        return flow {
            val searchService = createSearchApiService()
            val result = NetworkResponseMapper.mapToRepositoryResult(
                response = searchService.getSuggestions(query = query),
                mapper = SuggestionSearchResponseDtoToSuggestionsList
            )
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun getFeatureContent(language: String): Flow<RepositoryResult<SearchContent, CommonApiError>> {
        // The cache key holds both the auth state name and the language; for language `en` it is
        // `<authState name>.en.search_content`. Changing either one therefore misses any earlier
        // cached entry.
        val entityName = "${authState.name}.$language.search_content"
        return flow {
            //getting from local database
            val dbSearchContent: SearchContent? = dataStore.getEntityByName<SearchContent>(entityName, moshiLegacy = false)

            // A store hit ends the flow without calling the network, so cached content is served
            // for as long as the store keeps it.
            if (dbSearchContent != null) {
                TmoLog.d("<Search> REPO: ${language} content from DB")
                emit(RepositoryResult.Success(dbSearchContent))
                return@flow
            }
            TmoLog.d("<Search> REPO: ${language} content from API")
            //getting from network call
            val searchContentService = createSearchContentApiService()
            // The write-back is handed to the closure, which gets this repository and the same
            // `entityName` that the read above uses.
            val result = NetworkResponseMapper.mapToRepositoryResult(
                response =  searchContentService.getContent(),
                cache = SearchSmartRepositoryImplGetFeatureContentResultClosure1x2x1(this@SearchSmartRepositoryImpl, entityName)
            )


            emit(result)
        }.flowOn(dispatcher)
    }

    override fun getPopularSearchItems():
            Flow<RepositoryResult<List<Suggestion>, CommonApiError>> {
        // Popular items are cached per auth state only, and this flow runs on `Dispatchers.IO`
        // instead of the class dispatcher.
        val entityName = "${authState.name}.popular"
        return flow {
            //DB Entity by Name
            val dbEntity: List<Suggestion>? = dataStore.getEntitiesListByName<Suggestion>(entityName, moshiLegacy = false)
            // Only null counts as a miss. A stored empty list is a hit and emits `Success` with no
            // items.
            if (dbEntity != null) {
                emit(RepositoryResult.Success(dbEntity))
                return@flow
            }

            //getting from network call
            val searchService = createSearchApiService()
            val result = NetworkResponseMapper.mapToRepositoryResult(
                response =  searchService.getPopularItems(),
                cache = SearchSmartRepositoryImplGetPopularSearchItemsResultClosure1x2x1(this@SearchSmartRepositoryImpl, entityName),
                mapper = SuggestionSearchResponseDtoToSuggestionsList
            )

            emit(result)

        }.flowOn(Dispatchers.IO)
    }

    override fun getRecentQueries(ban: String, recentSearchMaximum: Int): Flow<List<String>> {
       // Recent queries are read through the closure for the given `ban` and
       // `recentSearchMaximum`, on the pool dispatcher.
       return flow(SearchSmartRepositoryImplGetRecentQueriesClosure(ban, this, recentSearchMaximum)).flowOn(dispatcher)
    }

    /**
     * This reads the same key as `getFeatureContent` but never falls back to the network; it
     * returns null on a miss.
     */
    override suspend fun getSavedFeatureContent(language: String): SearchContent? {
        return withContext(dispatcher) {
            //local database
            val dbSearchContent: SearchContent? =
                dataStore.getEntityByName<SearchContent>("${authState.name}.$language.search_content", moshiLegacy = false)

            dbSearchContent
        }
    }

    override fun getSearchResults(category: String): Flow<SearchQueryResponse> {
        TmoLog.d("<Search> OBSERVE SEARCH RESULTS as Flow")

        // This observes the live key, so writes from the save and update methods reach collectors.
        // `distinctUntilChanged` drops re-emissions that compare equal under `SearchQueryResponse`
        // equality.
        return dataStore
            .getEntityByNameAsFlow<SearchQueryResponse>("search_result.$category", moshiLegacy = false)
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override suspend fun getSearchSavedResults(category: String): SearchQueryResponse? {
        return withContext(dispatcher) {
            //local database
            val searchQueryResponse: SearchQueryResponse? =
                dataStore.getEntityByName<SearchQueryResponse>(
                    "search_result.$category", moshiLegacy = false
                )

            searchQueryResponse
        }
    }

    /**
     * This works like `getSearchResults` on the staged key, but its element type is nullable.
     */
    override fun getTempSearchResults(category: String): Flow<SearchQueryResponse?> {
        return dataStore
            .getEntityByNameAsFlow<SearchQueryResponse>("temp_search_result.$category", moshiLegacy = false)
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
    }

    override suspend fun getTempSearchSavedResults(category: String): SearchQueryResponse? {
        return withContext(dispatcher) {
            TmoLog.d("<Search> GET TEMP SEARCH RESULTS")
            //local database
            val searchQueryResponse: SearchQueryResponse? =
                dataStore.getEntityByName<SearchQueryResponse>(
                    "temp_search_result.$category", moshiLegacy = false
                )

            searchQueryResponse
        }
    }

    override fun getTopSuggestions(query: String): Flow<RepositoryResult<TopSuggestionSearchResponse, CommonApiError>> {
        // Top suggestions are never cached; each collection makes one request mapped by
        // `TopSuggestionSearchMapper`.
        return flow {
            val searchService = createSearchApiService()
            val result =NetworkResponseMapper.mapToRepositoryResult(
                response = searchService.getTopSuggestions(
                    query = query,
                ),
                mapper = TopSuggestionSearchMapper
            )

            emit(result)
        }.flowOn(dispatcher)
    }


    override suspend fun postCoveoAnalytics(analyticsBody: CoveoAnalyticsBody) {
        withContext(dispatcher) {
            // The delegate is built and invoked at once, on the pool dispatcher.
            PostCoveoAnalytics(analyticsBody, this@SearchSmartRepositoryImpl)()
        }
    }

    override suspend fun saveRecentSearchQuery(query: String, ban: String, recentSearchMaximum: Int) {
        withContext(dispatcher) {
            // The delegate receives the query, the `ban` and the maximum count, and is invoked
            // immediately.
            SaveRecentSearchQuery(ban, this@SearchSmartRepositoryImpl, query, recentSearchMaximum)()
        }
    }

    /**
     * This moves staged results into the live key. For example, category `phones` reads
     * `temp_search_result.phones` and writes `search_result.phones`. It then clears staged entries
     * for every category and always returns true, even when nothing was staged.
     */
    override suspend fun saveSearchFilteredResults(category: String): Boolean {
        return withContext(dispatcher) {
            val response = getTempSearchSavedResults(category)

            if (response != null) {
                TmoLog.d("<Search> GOT TEMP SEARCH RESULTS")
                // This builds a fresh response from the staged one, replacing null `results` with
                // an empty list so the live entry always has a list.
                val newResponse = SearchQueryResponse(
                    searchQueryUid = response.searchQueryUid,
                    responseTime = response.responseTime,
                    categories = response.categories,
                    sortCriterias = response.sortCriterias,
                    filters = response.filters,
                    results = response.results ?: listOf()
                )

                TmoLog.d("<Search> STORE FILTERED into SEARCH RESULTS for $category")

                dataStore.insertEntity(
                    "search_result.$category",
                    newResponse,
                    LifeTime.default(),
                moshiLegacy = false,
                )
            }

            // This runs whether or not a staged entry existed, so a miss still wipes all staged
            // categories.
            clearTempSearchResults()
            true
        }
    }

    override suspend fun saveSearchResults(category: String, searchResult: SearchQueryResponse) {
        withContext(dispatcher) {
            TmoLog.d("<Search> SAVE SEARCH RESULTS")
            dataStore.insertEntity(
                "search_result.$category",
                searchResult,
                LifeTime.default(),
                moshiLegacy = false,
            )
        }
    }

    override suspend fun saveTempSearchResults(
        category: String,
        searchResult: SearchQueryResponse
    ) {
        // No `withContext` is used here, so the insert runs in the caller's context, unlike
        // `saveSearchResults`.
        TmoLog.d("<Search> SAVE TEMP SEARCH RESULTS")
        dataStore.insertEntity(
            "temp_search_result.$category",
            searchResult,
            LifeTime.default(),
            moshiLegacy = false,
        )
    }


    override suspend fun updateSearchResults(category: String, searchResult: SearchQueryResponse){
        withContext(dispatcher) {
            // The update logic lives in the delegate, which gets the category, this repository and
            // the new result, and runs on the pool dispatcher.
            UpdateSearchResults(category, this@SearchSmartRepositoryImpl, searchResult)()
        }
    }

    companion object

}
