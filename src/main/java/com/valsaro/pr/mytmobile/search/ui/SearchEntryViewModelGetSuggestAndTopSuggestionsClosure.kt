/*
 * Maps one batch of suggestions for a typed query to a flow of list rows. Empty input gives a flow
 * that emits nothing, and a query at or under the view model's character threshold gives one
 * emission of plain suggestion rows. Longer queries combine the top-suggestion flow for the first
 * suggestion's expression with the content flow. On each emission of either, the rows, category
 * rows and labelled top-suggestion section are rebuilt. Each category row records its category on
 * the view model, then posts a query submit action.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.uimodel.SearchListHeaderItem
import com.valsaro.coredata.search.model.Suggestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

// Turns the autocomplete suggestions into list items, adding category and top suggestion rows
// once the query is longer than the configured threshold.
internal class SearchEntryViewModelGetSuggestAndTopSuggestionsClosure(
    private val query: String, private val viewModel: SearchEntryViewModel
) : suspend (List<Suggestion>) -> Flow<List<ListAdapterItem>> {
    override suspend fun invoke(suggestions: List<Suggestion>): Flow<List<ListAdapterItem>> {
        return when {
            suggestions.isEmpty() -> emptyFlow()
            // The check is strict: with a threshold of 3, a four-character query gets top
            // suggestions and a three-character one does not.
            query.length > viewModel.searchConfig.getSearchCharThreshold() -> {
                // combine first emits once both flows have emitted, then again whenever either
                // emits, pairing it with the other's latest value. An Error content result throws
                // inside the transform and fails the flow.
                viewModel.getTopSuggestions(suggestions.first().expression).combine(viewModel.contentFlow()) { topSuggestionsResponse, contentVM ->
                    val content = when (contentVM) {
                        is RepositoryResult.Success -> contentVM.data
                        is RepositoryResult.Error -> throw Exception(contentVM.errorBody?.message)
                    }

                    // Rebuilt on each emission, so category rows from an earlier emission never
                    // pile up.
                    val allItems = suggestions.map {
                        viewModel.makeSuggestionItem(it, query)
                    }.toMutableList()

                    val categories = topSuggestionsResponse.categories

                    // Category rows are copies of the first suggestion row, inserted right below it
                    val firstSuggestionItem = allItems[0]
                    // Each insert at index 1 pushes earlier inserts down, so categories A, B give:
                    // first suggestion, B, A, then the other suggestions.
                    categories.forEach { category ->
                        TmoLog.d("<Search> make autocomplete category ID: ${category.id} VALUE: ${category.value}")
                        allItems.add(
                            1, firstSuggestionItem.copy(
                                category = category.value,
                                selectAction = KAction0 {
                                    // Recorded before the submit action is posted.
                                    viewModel.selectedSuggestionCategory = category.id

                                    TmoLog.d("<Search> category ID for query submit: ID: ${category.id} VALUE: ${category.value}")
                                    // Submits the first suggestion's expression, with the typed
                                    // text passed separately.
                                    viewModel.searchActionData.value =
                                        SearchEntryViewModel.SearchAction.QuerySubmit(
                                            suggestions.first().expression,
                                            category = category.id,
                                            typedQuery = query
                                        )
                                })
                        )
                    }

                    // Null results count as empty, and each row also gets its index i.
                    val topSuggestionItems = (topSuggestionsResponse.results ?: emptyList())
                        .mapIndexed { i, x ->
                            viewModel.makeTopSuggestionItem(
                                x,
                                query,
                                topSuggestionsResponse.searchQueryUid,
                                topSuggestionsResponse.responseTime,
                                i
                            )
                        }

                    val allTopSuggestionItems = ArrayList<ListAdapterItem>().apply {
                        addAll(topSuggestionItems)
                    }

                    mutableListOf<ListAdapterItem>().apply {
                        addAll(allItems)
                        // The header is added only when there is at least one top suggestion.
                        if (allTopSuggestionItems.isNotEmpty()) {
                            add(SearchListHeaderItem(content.searchPage.topSuggestionsLabel))
                            addAll(allTopSuggestionItems)
                        }
                    }.toList()
                }
            }
            else -> {
                // One emission; short queries request neither top suggestions nor content.
                flowOf(suggestions.map {
                    viewModel.makeSuggestionItem(it, query)
                })
            }
        }
    }
}
