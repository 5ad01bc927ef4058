/*
 * Turns a flow of data-store entities into a flow of search responses by collecting upstream with
 * a new TempSearchResultsFlowCollector on each collect call, so decoding happens only while
 * someone collects.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TempSearchResultsFlow(private val flow: Flow<DataStoreEntity?>,
                        private val useMoshi: Boolean?,
                        private val dataStore: DataStore): Flow<SearchQueryResponse?> {
    override suspend fun collect(collector: FlowCollector<SearchQueryResponse?>) {
        flow.collect(TempSearchResultsFlowCollector(collector, useMoshi, dataStore))
    }
}
