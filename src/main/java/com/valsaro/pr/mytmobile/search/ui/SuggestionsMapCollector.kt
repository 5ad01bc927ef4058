/*
 * Wraps a collector and unwraps each repository result into a suggestion list for it, sending an
 * empty list for an Error so downstream gets a list instead of an error.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class SuggestionsMapCollector<in T>(private val collector: FlowCollector<List<Suggestion>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be RepositoryResult instances; the type arguments are not checked at run
        // time.
        collector.emit(
            when (val result = value as RepositoryResult<List<Suggestion>, CommonApiError>) {
                is RepositoryResult.Error -> emptyList()
                is RepositoryResult.Success -> result.data
            }
        )
    }
}
