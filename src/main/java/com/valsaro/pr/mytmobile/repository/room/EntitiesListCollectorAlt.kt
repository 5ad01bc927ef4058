/*
 * Receives entities from EntitiesListFlowAlt, parses each one's JSON text with the store's list
 * adapter, and passes the list to the downstream collector.
 */
package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.flow.FlowCollector

internal class EntitiesListCollectorAlt(
    private val collector: FlowCollector<List<*>?>,
    private val parent: EntitiesListFlowAlt
) : FlowCollector<DataStoreEntity?> {

    override suspend fun emit(value: DataStoreEntity?) {
        // A null entity or null data yields a null emission, not a skip.
        collector.emit(
            value?.entityData?.let {
                parent.store
                    .createListAdapter(Object::class.java)
                    .fromJson(it)
            }
        )
    }
}
