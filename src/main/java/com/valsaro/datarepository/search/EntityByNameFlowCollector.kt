/*
 * Adapts a flow of data store entities into a flow of search responses by wrapping a downstream
 * collector. Each entity's stored text is parsed with either the store's Moshi instance or its
 * kotlinx JSON instance, chosen by fromMoshi. Exactly one value is forwarded per input, so a
 * missing entity and a failed parse both reach the downstream collector as null.
 */
package com.valsaro.datarepository.search

import com.squareup.moshi.JsonAdapter
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

// Decodes a cached entity into a search response and forwards it, null when absent or unreadable
class EntityByNameFlowCollector<T>(
    val collector: FlowCollector<SearchQueryResponse?>,
    val fromMoshi: Boolean?,
    val dataStore: DataStore
) : FlowCollector<DataStoreEntity?> {
    override suspend fun emit(value: DataStoreEntity?) {
        var data: SearchQueryResponse? = null
        val featureListEntityData = value?.entityData
        if (featureListEntityData != null) {
            try {
                // A null fromMoshi counts as false here, so it takes the kotlinx decoding branch.
                if (fromMoshi == true) {
                    val adapter: JsonAdapter<SearchQueryResponse> =
                        dataStore.moshi.adapter(SearchQueryResponse::class.java)
                    data = adapter.fromJson(featureListEntityData)
                } else {
                    data = dataStore.json.decodeFromString<SearchQueryResponse?>(featureListEntityData)
                }
            } catch (e: Exception) {
                // The failure is only logged, and data stays null for the emit below.
                TmoLog.e("DataStore: getEntityByNameAsFlow " + e)
            }
        }
        collector.emit(data)
    }
}
