/*
 * Unwraps each upstream repository result into nullable search content and emits one value per
 * result. On failure, the view model's handleError runs first and then null is emitted.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultViewModelSpecialInlinedMapClosure2(
    private val source: Flow<RepositoryResult<SearchContent, CommonApiError>>,
    private val viewModel: SearchResultViewModel
) : Flow<SearchContent?> {
    override suspend fun collect(collector: FlowCollector<SearchContent?>) {
        source.collect { result ->
            val content = when (result) {
                is RepositoryResult.Success -> result.data
                is RepositoryResult.Error -> {
                    // This runs before the null is emitted, so whatever handleError does is
                    // complete before collectors see the null.
                    viewModel.handleError(result)
                    null
                }
            }
            collector.emit(content)
        }
    }
}
