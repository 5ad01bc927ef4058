/*
 * Exposes a flow of stored entities as a flow of decoded lists; each collection goes upstream
 * through an EntitiesListCollectorAlt that parses entries with this store.
 */
package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntitiesListFlowAlt(
    private val flow: Flow<DataStoreEntity?>,
    val store: DataStore
) : Flow<List<*>?> {

    override suspend fun collect(collector: FlowCollector<List<*>?>) {
        flow.collect(
            EntitiesListCollectorAlt(collector, this)
        )
    }
}
