/*
 * Turns a flow of Room rows into a flow of single decoded values. Each collect subscribes to the
 * source again.
 */
package com.valsaro.giffen.data.roomdata

import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class RoomDataStoreGetEntityByNameAsFlowInlinedMapClosure<T>(
    private val flow: Flow<GiffenRoomDataEntity?>,
    private val store: RoomDataStore,
    private val serializer: KSerializer<T>
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        // Wraps the caller's collector so decoding runs inline on the collecting coroutine, once
        // per row.
        flow.collect(EntityByNameCollector(collector, store, serializer))
    }
}
