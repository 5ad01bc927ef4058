/*
 * Presents a flow of stored entities as untyped decoded values, handing per-item parsing to
 * EntityAnyCollector, which reads this flow's store.
 */
package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntityAnyFlow(
    private val flow: Flow<DataStoreEntity?>,
    val store: DataStore
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            EntityAnyCollector(collector, this)
        )
    }
}
