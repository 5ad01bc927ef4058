/*
 * Wraps a collector and unwraps each repository result into a top-suggestion response for it. An
 * Error becomes a response built from fixed values and empty lists, so downstream gets a response
 * instead of an error.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.TopSuggestionSearchResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class TopSuggestionsMapCollector<in T>(private val collector: FlowCollector<TopSuggestionSearchResponse>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be RepositoryResult instances; the type arguments are not checked at run
        // time.
        collector.emit(
            when (val result = value as RepositoryResult<TopSuggestionSearchResponse, CommonApiError>) {
                is RepositoryResult.Error -> TopSuggestionSearchResponse(
                    "",
                    0.0,
                    emptyList(),
                    emptyList()
                )
                is RepositoryResult.Success -> result.data
            }
        )
    }
}
