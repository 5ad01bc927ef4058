/*
 * Takes a collector and a Throwable and, whatever the throwable, emits one successful empty
 * suggestion list into that collector, so the failure reaches downstream as a result with no
 * suggestions.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Replaces any upstream failure with an empty successful suggestion list.
internal class SearchEntryViewModelGetSuggestionsClosure :
    suspend (FlowCollector<RepositoryResult<List<Suggestion>, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<List<Suggestion>, CommonApiError>>,
        e: Throwable
    ) {
        collector.emit(RepositoryResult.Success(emptyList()))
    }
}
