/*
 * Wraps a flow of stored entities as a flow of decoded search responses; each collect call
 * subscribes upstream through a new SearchResultsFlowCollector, which decodes every entity before
 * passing it on.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsFlow(private val flow: Flow<DataStoreEntity?>,
                        private val useMoshi: Boolean?,
                        private val dataStore: DataStore): Flow<SearchQueryResponse?> {
    override suspend fun collect(collector: FlowCollector<SearchQueryResponse?>) {
        flow.collect(SearchResultsFlowCollector(collector, useMoshi, dataStore))
    }
}
