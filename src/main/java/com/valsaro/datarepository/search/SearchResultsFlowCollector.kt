/*
 * Decodes each stored entity into a search response and forwards it to the downstream collector.
 * It uses Moshi only when useMoshi is true and kotlinx serialization when it is false or null.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.serializer

class SearchResultsFlowCollector(private val collector: FlowCollector<SearchQueryResponse?>,
                                 private val useMoshi: Boolean?,
                                 private val dataStore: DataStore): FlowCollector<DataStoreEntity?> {
    override suspend fun emit(value: DataStoreEntity?) {
        var entityData: SearchQueryResponse? = null
        try {
            // A null entity or null data leaves the result null, so downstream still gets exactly
            // one emission for each upstream value.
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
        // This call sits outside the try, so a decode failure is only logged and null is emitted
        // in place of a response.
        collector.emit(entityData)
    }
}
