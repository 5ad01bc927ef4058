/*
 * View model for one search category page. On creation it combines the repository's search results
 * for the category with feature content and collects the pair through GetDataCollector. doSearch
 * and getMoreResults ask the repository for a page using the current categorySort and
 * categoryFilters, and collect through their own collector classes. parseData turns a response
 * into a State and rebuilds the paging counters, sort, selected filters and the chip-to-filter
 * map, then posts search analytics. removeFilterChip looks up chip text in filterValues, which
 * only parseData fills, so a chip can be resolved only after a response has been parsed.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.search.model.ActionCause
import com.valsaro.coredata.search.model.CoveoAnalyticsBody
import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.search.model.FilterValue
import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.datarepository.model.events.UIState
import com.valsaro.datarepository.search.SearchRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.extensions.appLanguage
import com.valsaro.pr.mytmobile.search.ui.common.SearchBaseViewModel
import com.valsaro.pr.mytmobile.search.uimodel.ArticleItem
import com.valsaro.pr.mytmobile.search.uimodel.LoadMoreItem
import com.valsaro.pr.mytmobile.search.uimodel.SearchFeatureConfig
import com.valsaro.pr.mytmobile.search.uimodel.SellableItem
import com.valsaro.pr.mytmobile.search.utils.Util
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.Locale

class CategoryPageVM(
    val repository: SearchRepository,
    private val searchConfig: SearchFeatureConfig,
    val query: String,
    val category: String
) : SearchBaseViewModel() {
    /**
     * Number of result items in the last parsed response, excluding the LoadMoreItem.
     * getMoreResults uses it as the start offset, and removeFilterChip resets it to 0.
     */
    private var loadedCount = 0
    /**
     * Incremented once per parseData call before analytics are posted, so the first parsed
     * response reports page "1".
     */
    var resultsPageNumber = 0
    /**
     * Gates getMoreResults. parseData sets it false once loadedCount is no longer below the
     * category's count.
     */
    private var hasMoreResults = true
    /**
     * Maps chip text (a plain value, or "$start - $end" for a range) to its filter id. parseData
     * adds entries and removeFilterChip reads them.
     */
    var filterValues: MutableMap<String, String> = mutableMapOf()
    /**
     * Selected filters sent with every search request. parseData replaces the list and refills it
     * from the response's selected values.
     */
    var categoryFilters: MutableList<Filter> = mutableListOf()
    /**
     * Id of the response's selected sort criterion, or empty when none is selected.
     */
    var categorySort: String = ""

    sealed class State : UIState() {
        object RefreshNeeded : State()
        /**
         * hideFilterButton is true only when the response has neither filters nor sort criteria.
         */
        data class Result(
            val total: Int,
            val items: List<ListAdapterItem>,
            val filters: List<String>,
            val content: SearchContent,
            val hideFilterButton: Boolean
        ) : State()

        data class Empty(
            val message: String = "",
            val tipsHeader: String = "",
            val tips: String = "",
            val total: Int = 0,
            val filters: List<String> = listOf(),
            val content: SearchContent
        ) : State()
    }

    internal val stateData: MutableLiveData<State> = MutableLiveData()
    val state: LiveData<State>
        get() = stateData

    sealed class Event : UIEvent() {
        data class Loading(val hideContent: Boolean = true) : Event()
        data class Navigate(val cta: String) : Event()
    }

    internal val eventData: MutableLiveData<Event> = MutableLiveData()
    val event: LiveData<Event>
        get() = eventData

    /**
     * Starts observing search results as soon as the view model exists.
     */
    init {
        TmoLog.d("<Search> get data for: $category")
        getData()
    }

    /**
     * Always queries from offset 0. hideContent is forwarded in the Loading event, and
     * removeFilterChip passes false.
     */
    fun doSearch(hideContent: Boolean) {
        viewModelScope.launch {
            eventData.value = Event.Loading(hideContent)
            repository.doSearch(
                query = query,
                start = 0,
                category = category,
                sort = categorySort,
                filters = categoryFilters,
                resultsPerPage = searchConfig.getResultsPerPage()
            )
                .catch(CategoryPageVMDoSearchClosure1x1(this@CategoryPageVM))
                .collect(DoSearchCollector(this@CategoryPageVM))
        }
    }

    fun getData() {
        viewModelScope.launch {
            // Skips identical repeated emissions, since every parse bumps resultsPageNumber and
            // posts analytics.
            val searchFlow = repository.getSearchResults(category)
                .distinctUntilChanged()
            // Feature content is requested in the language of the device's default locale.
            val mappedContentFlow = repository.getFeatureContent(Locale.getDefault().appLanguage).let {
                CategoryPageVMGetDataInvokeSuspendInlinedMapClosure1x1(it)
            }
            // combine emits only after both flows have emitted once, then again whenever either
            // flow emits.
            combine(searchFlow, mappedContentFlow, CategoryPageVMGetDataClosure1x2())
                .catch(CategoryPageVMGetDataClosure1x3(this@CategoryPageVM))
                .collect(GetDataCollector(this@CategoryPageVM))
        }
    }

    /**
     * Unlike doSearch, this posts no Loading event and starts at loadedCount.
     */
    fun getMoreResults() {
        if (hasMoreResults) {
            viewModelScope.launch {
                repository.doSearch(
                    query = query,
                    start = loadedCount,
                    category = category,
                    sort = categorySort,
                    filters = categoryFilters,
                    resultsPerPage = searchConfig.getResultsPerPage()
                )
                    .catch(CategoryPageVMGetMoreResultsClosure1x1(this@CategoryPageVM))
                    .collect(GetMoreResultsCollector(this@CategoryPageVM))
            }
        }
    }

    /**
     * A chip with " - " becomes a range: "$100 - $200" gives start 100 and end 200 after dropping
     * each leading "$". Any other chip becomes a plain value.
     */
    fun parseFilterValue(chip: String): FilterValue {
        val values = chip.split(" - ")
        // The [.drop(1)] is to drop the "$" at the start of the filter
        return when {
            values.size == 1 -> FilterValue(value = chip)
            else -> FilterValue(start = values[0].drop(1).toInt(), end = values[1].drop(1).toInt())
        }
    }

    fun parseData(response: SearchQueryResponse, content: SearchContent): State {
        TmoLog.d("<Search> parse (search, content)")
        // Null results count as an empty list. Each article or sellable result gets an action
        // bound to this response, and the category label is shown only on the "All" page.
        val results = (response.results ?: listOf())
            .map { result ->
                when (result) {
                    is ResultItem.Article ->
                        ArticleItem.make(
                            resultItem = result,
                            actionButtonLabel = content.searchPage.articleActionButtonLabel,
                            action = KAction0(
                                action = CategoryPageVMParseDataItemsClosure1x2(result, this, response)
                            ),
                            isCategoryVisible = this.category == "All"
                        )
                    is ResultItem.Sellable ->
                        SellableItem.make(
                            resultItem = result,
                            priceLabel = content.searchPage.sellablePriceLabel ?: "",
                            actionButtonLabel = content.searchPage.sellableActionButtonLabel,
                            action = KAction0(
                                action = CategoryPageVMParseDataItemsClosure1x1(result, this, response)
                            ),
                            isCategoryVisible = this.category == "All"
                        )
                }
            }
            .toMutableList()

        // Total is the count reported for this page's category id, or 0 when the category is
        // absent.
        val total = (response?.categories ?: listOf()).find { it.id == category }
            .let { it?.count ?: 0 }
        // Holds this response's result count alone. For example, with 10 results and a category
        // count of 25, hasMoreResults becomes true.
        loadedCount = results.size
        resultsPageNumber++
        hasMoreResults = loadedCount < ((response?.categories ?: listOf()).find { it.id == category }.let { it?.count ?: 0 })
        // Uses the first criterion marked selected; null or false counts as not selected.
        categorySort = (response?.sortCriterias ?: listOf()).find { it.selected == true }?.id ?:""
        val selectedFilters = mutableListOf<String>()
        // Reset before the loop, so only the values marked selected in this response are re-added
        // to the query filters.
        categoryFilters = mutableListOf()
        response?.filters?.forEach { filter: Filter ->
            selectedFilters.addAll(
                filter?.values
                    ?.filter { val_ -> val_.selected == true }
                    ?.map { value: FilterValue ->
                        Util.addRemoveItemFromQueryFilters(filter.id, value, true, filtersQuerySelected = categoryFilters)
                        // A value with no text is a price range. Its map key is always "$start -
                        // $end". If it is the filter's last value and its end exceeds 900, the
                        // label is "$start " followed by andAboveLabel, e.g. start 500, end 1000
                        // gives "$500 " plus that label.
                        val valueText = value.value
                        if(valueText.isNullOrEmpty()) {
                            val filterStr = "$${value.start} - $${value.end}"
                            val filterLabel = if(filter?.values?.last()?.start == value.start && filter?.values?.last()?.end == value.end)
                                "$${value.start} ${if((value.end?:0)>900){ content?.filterPage?.andAboveLabel ?: "" }else{"- $${value.end}"}}"
                            else"$${value.start} - $${value.end}"
                            filterValues[filterStr] = filter.id
                            filterLabel
                        } else {
                            filterValues[valueText] = filter.id
                            value.value
                        }
                    }
                    ?.filterNotNull() ?: listOf()
            )
        }

        // Appended after the counters are set, so loadedCount does not include it. With 0 results
        // but a positive category count, the list then holds only this item and the Result branch
        // is taken.
        if (hasMoreResults) {
            results.add(
                LoadMoreItem()
            )
        }

        // Posted for every parsed response, including those from getData emissions.
        postCoveoAnalytics(response)

        // Empty is chosen only when the list holds no items at all, including no LoadMoreItem.
        return when {
            results.isEmpty() ->
                State.Empty(
                    message = content.searchPage.noResultsFoundLabel,
                    tipsHeader = content.searchPage.tips.header,
                    tips = content.searchPage.tips.items.joinToString("\n"),
                    filters = selectedFilters,
                    content = content,
                    total = total
                )
            else ->
                State.Result(
                    items = results,
                    total = total,
                    filters = selectedFilters,
                    content = content,
                    hideFilterButton = (response.filters.isNullOrEmpty() && response.sortCriterias.isNullOrEmpty() )
                )
        }
    }

    /**
     * Reports the category's count and this response's result count, with resultsPageNumber as
     * text. Failures are logged and not rethrown.
     */
    private fun postCoveoAnalytics(response: SearchQueryResponse) {
        val results = (response.categories ?: listOf()).find { it.id == this.category }
            .let { it?.count ?: 0 }
        val resultsPerPage = response.results?.size?: 0
        viewModelScope.launch {
            try {
                repository.postCoveoAnalytics(
                    CoveoAnalyticsBody(
                        ActionCause.searchboxSubmit,
                        "search box",
                        response.responseTime.toInt(),
                        response.searchQueryUid,
                        query,
                        resultsPerPage,
                        resultsPageNumber.toString(),
                        results
                    )
                )
            } catch (e: Throwable) {
                TmoLog.e("<Search> Error returned from CategoryPageVM.postCoveoAnalytics: $e")
            }
        }
    }

    fun postCoveoClickAnalytics(
        response: SearchQueryResponse,
        cta: String,
        title: String,
        documentHash: String,
        sourceName: String,
        result: ResultItem
    ) {
        // Position is 1-based. When results are null it is 1, and when the result is not in the
        // list, indexOf returns -1 so the position is 0.
        val documentPosition = 1 + (response.results?.indexOf(result) ?: 0)
        viewModelScope.launch {
            try {
                repository.postCoveoAnalytics(
                    CoveoAnalyticsBody(
                        actionCause = ActionCause.documentOpen,
                        searchQueryUid = response.searchQueryUid,
                        documentUri = cta,
                        documentUriHash = documentHash,
                        documentTitle = title,
                        sourceName = sourceName,
                        documentPosition = documentPosition
                    )
                )
            } catch (e: Throwable) {
                TmoLog.e("<Search> Error returned from CategoryPageVM.postCoveoClickAnalytics: $e")
            }
        }
    }

    /**
     * removeFilterChip maps chip text back to its filter key, removes that value from
     * categoryFilters through Util with its id from filterValues (or "" if missing), then searches
     * again without hiding content.
     */
    fun removeFilterChip(filterChipName: String) {
        var filterName = filterChipName
        val chip = filterName.split(" ")
        // A price chip labelled by its start only is mapped back to its "$start - $end" key
        if(chip[0] != filterName){
            categoryFilters.forEach { f: Filter ->
                f.values?.find { "$${it.start}" == chip[0] }?.let {
                    filterName = "$${it.start} - $${it.end}"
                }
            }
        }
        Util.addRemoveItemFromQueryFilters(filterValues[filterName]?:"", parseFilterValue(filterName), filtersQuerySelected = categoryFilters, filterValues = filterValues)
        // Paging restarts with the refreshed search.
        loadedCount = 0
        doSearch(false)
    }

}
