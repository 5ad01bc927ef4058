/*
 * Decodes the JSON list held in each incoming DataStoreEntity and emits it to a downstream
 * collector, using Moshi or kotlinx.serialization depending on useMoshi.
 */
package com.valsaro.datarepository.datastore

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class DataStoreEntitiesListByNameCollector(private val collector: FlowCollector<List<*>?>, private val useMoshi: Boolean?, private val store: DataStore, private val type: Class<*>, private val serializer: KSerializer<*>) :
FlowCollector<DataStoreEntity?> {

    override suspend fun emit(value: DataStoreEntity?) {

        // Stays null, and null is still emitted downstream, when the entity is null, its data is
        // null, or decoding throws.
        var entityData: List<*>? = null

        value?.entityData?.let {
            try {
                // Only an explicit true selects Moshi; null and false both decode with store.json
                // and serializer.
                if(useMoshi == true) {
                    entityData = store.createListAdapter(type).fromJson(it)
                } else {
                    entityData = store.json.decodeFromString(serializer, it) as List<*>?
                }
            } catch (e: Exception) {
                // Failures are only logged, so downstream cannot tell a bad row from a missing
                // one.
                TmoLog.e("DataStore: getEntitiesListByNameAsFlow $e")
            }
        }

        return collector.emit(entityData)
    }

}
