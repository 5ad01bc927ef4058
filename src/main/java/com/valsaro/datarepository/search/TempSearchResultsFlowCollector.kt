/*
 * Converts each upstream entity into a search response for the downstream collector. It parses
 * with Moshi when useMoshi is true and with kotlinx serialization when it is false or null.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.serializer

class TempSearchResultsFlowCollector(private val collector: FlowCollector<SearchQueryResponse?>,
                                 private val useMoshi: Boolean?,
                                 private val dataStore: DataStore): FlowCollector<DataStoreEntity?> {
    override suspend fun emit(value: DataStoreEntity?) {
        var entityData: SearchQueryResponse? = null
        try {
            // When the entity or its data is null, nothing is parsed and the result stays null,
            // but it is still emitted.
            value?.entityData?.let {
                entityData = if (useMoshi == true) {
                    //Moshi
                    dataStore.moshi.adapter(SearchQueryResponse::class.java).fromJson(value.entityData!!)
                } else {
                    // Serialization
                    dataStore.json.decodeFromString<SearchQueryResponse?>(
                        dataStore.json.serializersModule.serializer(),
                        value.entityData!!
                    )
                }
            }
        } catch (e: Exception)  {
            TmoLog.e("DataStore: getEntityByNameAsFlow $e")
        }
        // Errors are caught above this line, so bad JSON is logged and becomes a null emission
        // while the flow keeps running.
        collector.emit(entityData)
    }
}
