package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.TopSuggestionSearchResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TopSuggestionsMappedFlow(
    private val upstream: Flow<Any?>
) : Flow<TopSuggestionSearchResponse> {
    override suspend fun collect(collector: FlowCollector<TopSuggestionSearchResponse>) {
        // Each collect wraps the downstream collector in a new TopSuggestionsMapCollector, so no
        // state carries between collections.
        upstream.collect(TopSuggestionsMapCollector(collector))
    }
}
