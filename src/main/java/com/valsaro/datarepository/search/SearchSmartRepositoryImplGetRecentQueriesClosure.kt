/*
 * Reads the recent search queries for one ban directly from the DAO and emits them once as a list.
 * The stored JSON text is decoded, and the list is cut to the configured maximum. A missing
 * entity, missing text or a decoding error all produce an empty list.
 */
package com.valsaro.datarepository.search

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

// Emits the stored recent queries, capped at the maximum, or an empty list
internal class SearchSmartRepositoryImplGetRecentQueriesClosure(
    private val ban: String,
    private val repository: SearchSmartRepositoryImpl,
    private val recentSearchMaximum: Int
) : suspend (FlowCollector<List<String>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<String>>) {
        // For example, a ban of "abc" reads the entity "recent_search.abc".
        val entityName = "recent_search." + ban
        val dataStore = repository.dataStore
        // With this value false, decoding always goes through kotlinx JSON.
        val fromMoshi: Boolean? = false
        val entityData = dataStore.dao.getEntityByName(entityName)?.entityData
        val list: List<String>? = if (entityData != null) {
            try {
                if (fromMoshi == true) {
                    dataStore.createListAdapter(String::class.java).fromJson(entityData)
                } else {
                    dataStore.json.decodeFromString<List<String>?>(entityData)
                }
            } catch (e: Exception) {
                TmoLog.e("DataStore: getEntitiesListByName " + e)
                // A decoding error is treated the same as no stored entry.
                null
            }
        } else {
            null
        }
        if (list == null) {
            collector.emit(listOf())
        } else {
            // For example, 12 stored queries and a maximum of 5 emit the first 5, and a maximum of
            // 0 emits an empty list.
            collector.emit(list.take(recentSearchMaximum))
        }
    }
}
