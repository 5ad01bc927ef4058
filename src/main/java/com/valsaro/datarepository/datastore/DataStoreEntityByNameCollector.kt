package com.valsaro.datarepository.datastore

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.serializer

/**
 * Decodes each entity's JSON into an untyped value and passes it on downstream.
 */
class DataStoreEntityByNameCollector(private val collector: FlowCollector<Any?>, private val useMoshi: Boolean?, private val store: DataStore) :
    FlowCollector<DataStoreEntity?> {

    override suspend fun emit(value: DataStoreEntity?) {

        // Stays null when the entity or its data is null, or when decoding fails.
        var entityData: Any? = null

        value?.entityData?.let {
            try {
                if (useMoshi == true) {
                    entityData = store.moshi.adapter(Any::class.java).fromJson(it)
                } else {
                    entityData = store.json.decodeFromString(store.json.serializersModule.serializer<Any?>(), it)
                }
            } catch (e: Exception) {
                TmoLog.e("DataStore: getEntityByNameAsFlow $e")
            }
        }

        return collector.emit(entityData)
    }

}
