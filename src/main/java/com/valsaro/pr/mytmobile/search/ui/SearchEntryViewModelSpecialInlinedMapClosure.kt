/*
 * Exposes the source flow of suggestion results as a flow of popular-item lists, mapping each
 * value only while it is being collected.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchEntryViewModelSpecialInlinedMapClosure(
    private val source: Flow<RepositoryResult<List<Suggestion>, CommonApiError>>,
    private val viewModel: SearchEntryViewModel
) : Flow<List<PopularItem>> {

    override suspend fun collect(collector: FlowCollector<List<PopularItem>>) {
        // Each call to collect collects the source again, and the view model builds every item in
        // the list.
        source.collect(SuggestionMapCollector(collector, viewModel))
    }
}
