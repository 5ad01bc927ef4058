/*
 * Turns a flow of stored entities into a flow of search responses by handing each entity to
 * TempSearchResultsEntityCollector for JSON parsing with the store's Moshi instance.
 */
package com.valsaro.pr.mytmobile.search.repository

import com.valsaro.pr.mytmobile.repository.room.DataStore
import com.valsaro.pr.mytmobile.repository.room.DataStoreEntity
import com.valsaro.pr.mytmobile.search.model.SearchQueryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TempSearchResultsEntityFlow(private val flow: Flow<DataStoreEntity?>, val store: DataStore) :
    Flow<SearchQueryResponse?> {

    override suspend fun collect(collector: FlowCollector<SearchQueryResponse?>) {
        // Each collect call starts a new collection of the underlying flow.
        flow.collect(
            TempSearchResultsEntityCollector(
                collector, this
            )
        )
    }
}
