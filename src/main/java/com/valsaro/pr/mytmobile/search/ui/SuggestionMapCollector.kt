/*
 * Maps each repository result to popular items and emits the list downstream; errors become an
 * empty list rather than failing the flow.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem
import kotlinx.coroutines.flow.FlowCollector

internal class SuggestionMapCollector<T>(
    private val collector: FlowCollector<List<PopularItem>>,
    private val viewModel: SearchEntryViewModel
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // This is an unchecked cast; a success holding three suggestions emits three items, each
        // built from one expression.
        val items: List<PopularItem> = when (val result = value as RepositoryResult<List<Suggestion>, *>) {
            is RepositoryResult.Error -> emptyList()
            is RepositoryResult.Success -> result.data.map { viewModel.makePopularSearchItem(it.expression) }
        }
        collector.emit(items)
    }
}
