package com.valsaro.datarepository.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each stored entity to a decoded list; the decoding itself happens in the collector.
 */
class DataStoreGetEntitiesListByNameAsFlowInlinedMapClosure(private val flow: Flow<DataStoreEntity?>, private val useMoshi: Boolean?, private val store: DataStore) :
    Flow<List<*>?> {
    override suspend fun collect(collector: FlowCollector<List<*>?>) {
        flow.collect(DataStoreEntitiesListByNameCollector(collector, useMoshi, store))
    }
}
