/*
 * Turns a flow of Room rows into a flow of decoded lists. Nothing runs until collect is called,
 * and each collect subscribes to the source again.
 */
package com.valsaro.giffen.data.roomdata

import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class RoomDataStoreGetEntitiesListByNameAsFlowInlinedMapClosure<T>(
    private val flow: Flow<GiffenRoomDataEntity?>,
    private val store: RoomDataStore,
    private val serializer: KSerializer<List<T>>
) : Flow<List<T>?> {
    override suspend fun collect(collector: FlowCollector<List<T>?>) {
        // Wraps the caller's collector so each upstream row is decoded before it reaches the
        // caller.
        flow.collect(EntitiesListByNameCollector(collector, store, serializer))
    }
}
