/*
 * Flow of suggestion lists that does no work until collected; each collection collects the source
 * flow through SuggestionsMapCollector, so every source result arrives as a plain list.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchEntryViewModelGetSuggestionsInlinedMapClosure(
    private val source: Flow<RepositoryResult<List<Suggestion>, CommonApiError>>
) : Flow<List<Suggestion>> {
    override suspend fun collect(collector: FlowCollector<List<Suggestion>>) {
        source.collect(SuggestionsMapCollector(collector))
    }
}
