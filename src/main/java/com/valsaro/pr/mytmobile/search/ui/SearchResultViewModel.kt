/*
 * Runs a search with the current query and category and publishes its outcome as a SearchState
 * through data. The search starts on construction and runs again each time a popular item's action
 * fires. content and popularQueries wrap repository flows into LiveData, routing flow errors to
 * handleException. Success results are reported to analytics, then saved to the repository, then
 * published as category pages.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.search.SearchRepository
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.extensions.appLanguage
import com.valsaro.pr.mytmobile.search.ui.common.SearchBaseViewModel
import com.valsaro.pr.mytmobile.search.ui.adapters.CategoryPage
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem
import com.valsaro.pr.mytmobile.search.uimodel.SearchFeatureConfig

import java.util.Locale

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

@ExperimentalCoroutinesApi
class SearchResultViewModel(
    private val repository: SearchRepository,
    var query: String,
    val category: String? = "All",
    val searchConfig: SearchFeatureConfig
) : SearchBaseViewModel() {

    /**
     * Only this class writes the state; observers see it through the read-only data.
     */
    private val state = MutableLiveData<SearchState>()

    val data: LiveData<SearchState>
        get() = state

    /**
     * A null category becomes "All", the same default that search and handleResult use.
     */
    var selectedCategory: String = category ?: "All"

    /**
     * This block must stay below state and selectedCategory, because property initializers run in
     * order and search writes to state.
     */
    init {
        search()
    }

    /**
     * Each read builds a new LiveData, so observers should keep the instance they get rather than
     * reading the property again. Equal consecutive content is dropped.
     */
    val content :LiveData<SearchContent?> get() {
        return SearchResultViewModelSpecialInlinedMapClosure2(
            repository.getFeatureContent(Locale.getDefault().appLanguage)
                .catch { e -> handleException(e) }
                .distinctUntilChanged(),
            this
        ).asLiveData()
    }

    val popularQueries: LiveData<List<PopularItem>>
        get() {
            return SearchResultViewModelSpecialInlinedMapClosure(
                repository.getPopularSearchItems()
                    .catch { e -> handleException(e) }
                    .distinctUntilChanged(),
                this
            ).asLiveData()
        }

    /**
     * The action overwrites query before it calls search, so the new search uses the tapped
     * expression.
     */
    fun makePopularSearchItem(expression: String): PopularItem = PopularItem(
        expression,
        KAction0 {
            this@SearchResultViewModel.query = expression
            search()
        })

    fun reportQuickLinkClick(label: String) = searchAnalytics.reportQuickLinkClick(label)

    fun reportSearchTermClick(label: String) =
        searchAnalytics.reportSearchTermClick(label)

    fun reportTabRender(tabName: String) =
        searchAnalytics.reportTabRender(tabName)

    /**
     * Stored results are cleared before the new search starts. onStart sets Loading before the
     * first result arrives.
     */
    fun search() {
        viewModelScope.launch {
            repository.clearSearchResults()
            repository.doSearch(
                query = query,
                category = category ?: "All",
                resultsPerPage = searchConfig.getResultsPerPage()
            )
                .onStart { state.value = SearchState.Loading }
                .catch { e -> handleException(e) }
                .collect { result -> handleResult(result) }
        }
    }

    private suspend fun handleResult(result: RepositoryResult<SearchQueryResponse, CommonApiError>) {
        when (result) {
            is RepositoryResult.Error -> handleError(result)
            is RepositoryResult.Success -> {
                // A null category list counts as empty, so that response becomes Empty. For counts
                // [0, 3] with non-empty results, both categories become pages, the zero-count one
                // included.
                val categories = result.data.categories ?: emptyList()
                // empty when no category has results or there are no result items
                if (categories.none { it.count > 0 } || result.data.results.isNullOrEmpty()) {
                    searchAnalytics.reportNoResults()
                    state.value = SearchState.Empty
                } else {
                    categories.let { searchAnalytics.reportResults(it) }
                    // Results are stored under the effective category before the Result state is
                    // published.
                    repository.saveSearchResults(category ?: "All", result.data)
                    state.value = SearchState.Result(
                        categories.map {
                            CategoryPage(it.id, it.value)
                        },
                        result.data.correctedQuery
                    )
                }
            }
            else -> {}
        }
    }
}
