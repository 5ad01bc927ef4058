/*
 * Turns each upstream repository result for suggestions into one list of popular-search items.
 * Each suggestion's expression is passed through the view model's makePopularSearchItem, in order.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultViewModelSpecialInlinedMapClosure(
    private val source: Flow<RepositoryResult<List<Suggestion>, CommonApiError>>,
    private val viewModel: SearchResultViewModel
) : Flow<List<PopularItem>> {
    override suspend fun collect(collector: FlowCollector<List<PopularItem>>) {
        source.collect { result ->
            val value = when (result) {
                is RepositoryResult.Success -> result.data.map { viewModel.makePopularSearchItem(it.expression) }
                is RepositoryResult.Error -> emptyList()
            }
            collector.emit(value)
        }
    }
}
