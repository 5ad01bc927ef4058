/*
 * Wraps an entity flow so that each emitted entity's entityData is decoded from JSON by the
 * store's Moshi instance; a null entity is passed on as null.
 */
package com.valsaro.pr.mytmobile.repository.room

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
public class DataStoreEntityFlowMap1(
    public val flow: Flow<DataStoreEntity?>,
    public val store: DataStore,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(DataStoreEntityFlowMap1Collector(collector, this))
    }
}
