/*
 * Wraps a flow of stored entities so collectors receive decoded lists; EntitiesListCollector does
 * the decoding on each collection, reading this flow's store.
 */
package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntitiesListFlow(
    private val flow: Flow<DataStoreEntity?>,
    val store: DataStore
) : Flow<List<*>?> {

    override suspend fun collect(collector: FlowCollector<List<*>?>) {
        flow.collect(
            EntitiesListCollector(collector, this)
        )
    }
}
