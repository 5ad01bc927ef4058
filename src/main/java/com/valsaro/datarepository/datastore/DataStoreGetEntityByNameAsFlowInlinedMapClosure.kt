/*
 * Acts as a map over a flow of entities. Collecting it collects the source flow through a
 * DataStoreEntityByNameCollector wrapped around the downstream collector, so each entity is
 * decoded only as it is emitted.
 */
package com.valsaro.datarepository.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class DataStoreGetEntityByNameAsFlowInlinedMapClosure(private val flow: Flow<DataStoreEntity?>, private val useMoshi: Boolean?, private val store: DataStore, private val type: Class<*>, private val serializer: KSerializer<*>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(DataStoreEntityByNameCollector(collector, useMoshi, store, type, serializer))
    }
}
