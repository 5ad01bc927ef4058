/*
 * Decodes each upstream Room row's entityData JSON into a List<T> with the store's json and the
 * given serializer, then passes the list downstream.
 */
package com.valsaro.giffen.data.roomdata

import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class EntitiesListByNameCollector<T>(
    private val collector: FlowCollector<List<T>?>,
    private val store: RoomDataStore,
    private val serializer: KSerializer<List<T>>
) : FlowCollector<GiffenRoomDataEntity?> {
    override suspend fun emit(value: GiffenRoomDataEntity?) {
        val entityData = value?.entityData
        // A null row or null entityData is forwarded as null; malformed JSON throws from
        // decodeFromString.
        collector.emit(entityData?.let {
            store.json.decodeFromString(
                serializer,
                it
            )
        })
    }
}
