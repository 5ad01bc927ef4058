/*
 * Works like the list collector but for a single T: each upstream row's entityData JSON is decoded
 * with the store's json and passed on.
 */
package com.valsaro.giffen.data.roomdata

import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class EntityByNameCollector<T>(
    private val collector: FlowCollector<T?>,
    private val store: RoomDataStore,
    private val serializer: KSerializer<T>
) : FlowCollector<GiffenRoomDataEntity?> {
    override suspend fun emit(value: GiffenRoomDataEntity?) {
        val entityData = value?.entityData
        // Exactly one value goes downstream per upstream row, and a missing row or missing data
        // becomes null rather than being skipped.
        collector.emit(entityData?.let {
            store.json.decodeFromString(
                serializer,
                it
            )
        })
    }
}
