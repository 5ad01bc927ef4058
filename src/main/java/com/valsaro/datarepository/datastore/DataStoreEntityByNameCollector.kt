/*
 * Handles a single object rather than a list. Each entity's JSON goes through either a Moshi
 * adapter built for type or the given serializer, and whatever results is emitted as Any?.
 */
package com.valsaro.datarepository.datastore

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

/**
 * Decodes each entity's JSON into the caller's type and passes it on downstream.
 */
class DataStoreEntityByNameCollector(private val collector: FlowCollector<Any?>, private val useMoshi: Boolean?, private val store: DataStore, private val type: Class<*>, private val serializer: KSerializer<*>) :
    FlowCollector<DataStoreEntity?> {

    override suspend fun emit(value: DataStoreEntity?) {

        // Null is emitted when the entity or its data is null, or when decoding throws, so all
        // three cases look the same downstream.
        var entityData: Any? = null

        value?.entityData?.let {
            try {
                // Only an explicit true selects Moshi, and type is used only on this path; null or
                // false falls through to store.json with serializer.
                if (useMoshi == true) {
                    entityData = store.moshi.adapter(type).fromJson(it)
                } else {
                    entityData = store.json.decodeFromString(serializer, it)
                }
            } catch (e: Exception) {
                TmoLog.e("DataStore: getEntityByNameAsFlow $e")
            }
        }

        return collector.emit(entityData)
    }

}
