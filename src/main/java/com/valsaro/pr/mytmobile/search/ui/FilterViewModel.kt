/*
 * Backs a search filter screen by holding the user's filter and sort choices, running searches
 * through the repository and exposing the results as LiveData. Feature content from the repository
 * feeds three streams: the content itself, the temporary results for the category paired with that
 * content, and the apply-button label built from the content and resultCount. Creating the view
 * model clears temporary results and loads the saved ones, which set resultCount. search() sends
 * the current selections to the repository, and applyFilterResults saves the filtered results when
 * it is observed.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.search.SearchRepository
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.appLanguage
import com.valsaro.pr.mytmobile.search.ui.common.SearchBaseViewModel
import com.valsaro.pr.mytmobile.search.uimodel.SearchFeatureConfig
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

import java.util.Locale

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class FilterViewModel(
    private val resourcesStringManager: ResourceStringManager,
    val repository: SearchRepository,
    private val searchConfig: SearchFeatureConfig,
    val query: String,
    val category: String
) : SearchBaseViewModel() {

    // Maps the repository results of the feature content to the search content
    private val contentFlow = FilterViewModelSpecialInlinedMapClosure(
        repository.getFeatureContent(Locale.getDefault().appLanguage)
            .catch { handleException(it) },
        this
    )

    /**
     * distinctUntilChanged stops observers from receiving a value equal to the previous one.
     */
    val content = contentFlow.distinctUntilChanged().asLiveData()
    /**
     * combine emits nothing until both the category's temporary results and the content have
     * emitted once, then re-pairs the latest of each whenever either changes.
     */
    val cachedData =
        repository.getTempSearchResults(category).distinctUntilChanged().combine(
            contentFlow.distinctUntilChanged()
        )
        {
            searchQueryResponse, searchContent ->
            searchQueryResponse to searchContent
        }.filterNotNull().asLiveData()

    /**
     * search() reads these two selections at call time, so callers must set them first.
     */
    var filtersQuerySelected: MutableList<Filter> = mutableListOf()
    var sortCriteriaQuerySelected: String = ""
    val openedFilterAccordions: MutableList<String> = mutableListOf()

    private val _queryContentResponse: MutableLiveData<Pair<SearchQueryResponse?, SearchContent?>> = MutableLiveData()
    val queryContentResponse: LiveData<Pair<SearchQueryResponse?, SearchContent?>>
        get() = _queryContentResponse

    /**
     * Stays 0 until saved results are found for the category.
     */
    internal val resultCount: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * With primaryButton "Show" and resultCount 3, the label is "Show " followed by the plural
     * text for 3; if content is null, the label starts with a space.
     */
    val applyButtonLabel: LiveData<String> = contentFlow.distinctUntilChanged().combine(
        resultCount
    ) { content, resultCount ->
        "${content?.filterPage?.primaryButton.orEmpty()} ${resourcesStringManager.getQuantityString(
            R.plurals.numberOfResults,
            resultCount
        )}"
    }.asLiveData()

    init {
        loadSavedSearchResults()
    }

    fun loadSavedSearchResults() {
        // Both steps run in one coroutine, so the temporary results are cleared before the saved
        // ones are read.
        viewModelScope.launch {
            repository.clearTempSearchResults()
            val data = repository.getSearchSavedResults(category)
            val content = repository.getSavedFeatureContent(Locale.getDefault().appLanguage)

            _queryContentResponse.value = data to content
            // If nothing is saved, resultCount keeps its previous value.
            data?.let {
                resultCount.value = countForCategory(data)
            }
        }
    }

    /**
     * If categories holds {id "a", count 5} and category is "a", this returns 5; a missing match
     * or null categories gives 0.
     */
    fun countForCategory(queryResponse: SearchQueryResponse): Int =
        queryResponse.categories?.find { it.id == category }?.count ?: 0

    /**
     * Only the repository's temporary results are cleared; the selection lists keep their values.
     */
    fun resetFilters() {
        viewModelScope.launch {
            repository.clearTempSearchResults()
        }
    }

    /**
     * Each call starts a new collection without cancelling earlier ones, and errors go to
     * handleException.
     */
    fun search() {
        viewModelScope.launch {
            repository.doSearch(
                query,
                category = category,
                sort = sortCriteriaQuerySelected,
                filters = filtersQuerySelected,
                resultsPerPage = searchConfig.getResultsPerPage()
            ).catch { handleException(it) }
                .collect(SearchResultCollector(this@FilterViewModel))
        }
    }

    /**
     * The block runs only once this LiveData is first observed, and it emits the result of the
     * save.
     */
    val applyFilterResults = liveData {
        emit(repository.saveSearchFilteredResults(category))
    }
}
