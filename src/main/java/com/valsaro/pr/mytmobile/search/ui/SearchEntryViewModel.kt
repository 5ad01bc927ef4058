/*
 * Drives a search entry screen by merging recent queries, popular items and feature content into
 * one stream, and by turning typed text into debounced autocomplete and top-suggestion results.
 * Typed text enters through getSearchAssistance into a state flow, and debounce and
 * transformLatest drop stale queries before results reach the searchAssistance LiveData. The list
 * items built here carry click actions that post a SearchAction to searchActionData, which the
 * screen observes. Analytics go to searchAnalytics, and Coveo click reports go through the
 * repository in viewModelScope.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.ActionCause
import com.valsaro.coredata.search.model.CoveoAnalyticsBody
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.coredata.search.model.TopSuggestion
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.search.SearchRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.extensions.appLanguage
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.search.ui.common.SearchBaseViewModel
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem
import com.valsaro.pr.mytmobile.search.uimodel.RecentItem
import com.valsaro.pr.mytmobile.search.uimodel.SearchFeatureConfig
import com.valsaro.pr.mytmobile.search.uimodel.SuggestionItem
import com.valsaro.pr.mytmobile.search.uimodel.TopSuggestionItem
import com.valsaro.pr.mytmobile.state.State

import java.util.Locale

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

@ExperimentalCoroutinesApi
@FlowPreview
class SearchEntryViewModel(
    private val searchRepository: SearchRepository,
    internal val searchConfig: SearchFeatureConfig,
    loginManager: LoginManager
) : SearchBaseViewModel() {

    /**
     * Events posted by the item click actions. QuerySubmit defaults category to "All" and
     * typedQuery to empty, so callers set only the fields that differ.
     */
    sealed class SearchAction : State() {
        class Query(val query: String) : SearchAction()
        class QuerySubmit(
            val query: String,
            val category: String = "All",
            val typedQuery: String = "",
            val isRecentSearchItem: Boolean = false
        ) : SearchAction()

        class Navigate(
            val topSuggestion: TopSuggestion,
            val query: String,
            val searchQueryUid: String,
            val responseTime: Double,
            val position: Int
        ) : SearchAction()
    }

    /**
     * Cleared together with searchType by resetSelectedCategory.
     */
    var selectedSuggestionCategory: String? = null
    /**
     * Read once at construction, so recent-query reads and saves stay keyed to this value even if
     * the login changes later.
     */
    val ban: String = loginManager.getBan()
    var searchType = ""
    internal val searchActionData = MutableLiveData<SearchAction>()
    val searchAction: LiveData<SearchAction> get() = searchActionData
    /**
     * combine emits nothing until each of the three flows has emitted once, then re-emits whenever
     * any of them changes. catch replaces a failure from any of them with
     * emitEmptyRecentAndPopular.
     */
    internal val recentAndPopularFlow =
        combine(
            recentQueriesFlow(), popularItemsFlow(), contentFlow(),
            ::combineRecentAndPopular
        ).catch { emitEmptyRecentAndPopular(it) }

    /**
     * A StateFlow skips a value equal to the current one, so sending the same query twice does not
     * start a second search.
     */
    private val searchQueryFlow = MutableStateFlow("")
    /**
     * If "ph" and then "pho" are sent within 350 ms, only "pho" is searched. transformLatest
     * cancels a search still running for an older query when a newer one arrives, and asLiveData
     * collects only while the LiveData is observed.
     */
    val searchAssistance: LiveData<List<ListAdapterItem>> =
        searchQueryFlow.debounce(DEBOUNCE_MS)
            .transformLatest { query -> this@SearchEntryViewModel.emitSearchResults(this, query) }
            .asLiveData()

    fun getSearchAssistance(query: String) {
        searchQueryFlow.value = query
    }

    /**
     * The device locale picks the content language, and errors are passed to handleException.
     */
    internal fun contentFlow(): Flow<RepositoryResult<SearchContent, CommonApiError>> =
        searchRepository.getFeatureContent(Locale.getDefault().appLanguage)
            .catch { e -> handleException(e) }

    /**
     * A failure becomes an empty popular list. distinctUntilChanged drops a repeated equal result,
     * so combine does not re-emit the same data.
     */
    private fun popularItemsFlow() =
        SearchEntryViewModelSpecialInlinedMapClosure(
            searchRepository.getPopularSearchItems()
                .catch { emitEmptyPopularQueries(it) }
                .distinctUntilChanged(),
            this
        )

    /**
     * The recent-search maximum is read when the flow is collected, not when the view model is
     * built. That count then limits the repository query for this ban.
     */
    private fun recentQueriesFlow() = flow {
        emit(searchConfig.getRecentSearchMax())
    }.flatMapConcat { recentSearchMaxCount: Int ->
        val recentQueries = searchRepository.getRecentQueries(ban, recentSearchMaxCount)
            .catch { emitEmptyRecentQueries(it) }
        RecentQueriesFlow(recentQueries, this@SearchEntryViewModel)
    }

    /**
     * flatMapConcat runs the closure's flow to completion for each suggestion emission before it
     * handles the next one, so results keep their order.
     */
    internal fun getSuggestAndTopSuggestions(query: String) =
        getSuggestions(query)
            .flatMapConcat(SearchEntryViewModelGetSuggestAndTopSuggestionsClosure(query, this))

    internal fun getSuggestions(query: String) =
        SearchEntryViewModelGetSuggestionsInlinedMapClosure(
            searchRepository.getAutocompleteSuggestions(query)
                .catch(SearchEntryViewModelGetSuggestionsClosure())
        )

    /**
     * A repository failure becomes an empty top-suggestion result.
     */
    internal fun getTopSuggestions(expression: String) =
        TopSuggestionsMappedFlow(
            searchRepository.getTopSuggestions(expression)
                .catch { emitEmptyTopSuggestions(it) }
        )

    internal fun makeTopSuggestionItem(
        topSuggestion: TopSuggestion,
        query: String,
        searchQueryUid: String,
        responseTime: Double,
        position: Int
    ): TopSuggestionItem =
        TopSuggestionItem(topSuggestion, KAction0 {
            // The captured arguments are wrapped into a Navigate event only when the item is
            // clicked.
            searchActionData.value = SearchAction.Navigate(
                topSuggestion = topSuggestion,
                query = query,
                searchQueryUid = searchQueryUid,
                responseTime = responseTime,
                position = position
            )
        })

    fun resetSelectedCategory() {
        selectedSuggestionCategory = null
        searchType = ""
    }

    /**
     * Adds a Query to recent searches repository.
     *
     * @param query  query needs to be added.
     */
    fun saveQueryToRecent(query: String) {
        // Passes the same maximum that recentQueriesFlow reads. The launch is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            searchRepository.saveRecentSearchQuery(
                query,
                ban,
                searchConfig.getRecentSearchMax()
            )
        }
    }

    companion object {
        /**
         * The quiet period the typed text must wait before a search starts.
         */
        private const val DEBOUNCE_MS: Long = 350
    }

    internal fun makePopularSearchItem(expression: String): PopularItem {
        // Set when the item is built, not when it is clicked.
        searchType = "Popular"
        return PopularItem(
            expression,
            KAction0 {
                searchActionData.value =
                    SearchAction.QuerySubmit(
                        query = expression,
                        isRecentSearchItem = false
                    )
            }
        )
    }

    internal fun makeRecentSearchItem(query: String): RecentItem =
        RecentItem(query, KAction0 {
            // isRecentSearchItem = true makes reportQuerySubmit report a recent-item click instead
            // of a term click.
            searchActionData.value =
                SearchAction.QuerySubmit(query = query, isRecentSearchItem = true)
        })

    internal fun makeSuggestionItem(suggestion: Suggestion, typedQuery: String): SuggestionItem =
        SuggestionItem(
            suggestion,
            null,
            KAction0 {
                // The suggestion's expression becomes the submitted query, and typedQuery keeps
                // the text the user actually typed.
                searchActionData.value = SearchAction.QuerySubmit(
                    suggestion.expression,
                    typedQuery = typedQuery
                )
            }
        )

    fun reportQuerySubmit(action: SearchAction.QuerySubmit) {
        // The two report paths are exclusive. A recent item is reported without its query text.
        if (action.isRecentSearchItem) searchAnalytics.reportRecentItemClick()
        else searchAnalytics.reportSearchTermClick(action.query)
    }

    fun reportSearchCustom() = searchAnalytics.reportSearchCustom()

    fun reportSearchScreenRender() = searchAnalytics.reportSearchScreenRender()

    fun reportSearchTermClick(title: String) = searchAnalytics.reportSearchTermClick(title)

    /**
     * Call Coveo endpoint for collecting analytics about user interacting with the top suggestions items.
     */
    fun postCoveoClickAnalytics(
        topSuggestion: TopSuggestion,
        searchQueryUid: String,
        responseTime: Double,
        position: Int
    ) {
        // Failures are only logged. The zero-based position is sent one-based (0 becomes 1), and
        // the response time is truncated (123.9 becomes 123).
        viewModelScope.launch {
            try {
                searchRepository.postCoveoAnalytics(
                    CoveoAnalyticsBody(
                        actionCause = ActionCause.documentOpen,
                        responseTime = responseTime.toInt(),
                        searchQueryUid = searchQueryUid,
                        documentUri = topSuggestion.cta,
                        sourceName = topSuggestion.source,
                        documentUriHash = topSuggestion.documentUriHash,
                        documentPosition = position.plus(1),
                        documentTitle = topSuggestion.title
                    )
                )
            } catch (ex: Throwable) {
                TmoLog.e("<Search> Error returned from SearchEntryVM.postCoveoClickAnalytics: $ex")
            }
        }
    }
}
