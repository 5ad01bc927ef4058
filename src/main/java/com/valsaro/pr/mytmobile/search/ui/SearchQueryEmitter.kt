/*
 * Picks the result stream for the latest query by the query's length, then forwards every emission
 * of that stream to the collector.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits different results according to search query length.
 */
internal suspend fun SearchEntryViewModel.emitSearchResults(
    collector: FlowCollector<List<ListAdapterItem>>,
    query: String
) {
    TmoLog.d("<Search> VM latest query $query")
    val resultFlow = when {
        // With a threshold of 3, "ab" shows recent and popular items, while "abc" requests
        // suggestions for the query.
        query.length < searchConfig.getSearchCharThreshold() -> recentAndPopularFlow
        else -> getSuggestAndTopSuggestions(query)
    }
    collector.emitAll(resultFlow)
}
