/*
 * Turns each emitted list of recent query strings into recent list items through the view model.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.pr.mytmobile.search.uimodel.RecentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Converts each list of recent queries into RecentItem entries.
 */
class RecentQueriesFlow(
    private val upstream: Flow<List<String>>,
    private val model: SearchEntryViewModel
) : Flow<List<RecentItem>> {

    /**
     * The mapping runs again on each collection and keeps the order and size of the list, so an
     * empty query list yields an empty item list.
     */
    override suspend fun collect(collector: FlowCollector<List<RecentItem>>) {
        upstream
            .map { queries ->
                queries.map {
                    model.makeRecentSearchItem(it)
                }
            }
            .collect(collector)
    }
}
