/*
 * Keeps a recent-search list for each ban in the data store, newest first. Each call reads the
 * stored JSON list and puts the query at the front. It then trims the list to the maximum and
 * writes it back with a fresh default expiry.
 */
package com.valsaro.datarepository.search

import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer

class SaveRecentSearchQuery(private val ban: String,
                             private val repository: SearchSmartRepositoryImpl,
                             private val query: String,
                             private val recentSearchMaximum: Int) {
    suspend operator fun invoke() {
        val entityName = "recent_search.${ban}"
        val dataStore = repository.dataStore
        val useMoshi = false
        val dataStoreDao = dataStore.dao
        // A missing entity, missing data or a decode error all give an empty list, so the call
        // still saves the new query on its own.
        val list = dataStoreDao.getEntityByName(entityName)?.entityData?.let { data ->
            try {
                if (useMoshi == true) {
                    //Moshi
                    dataStore.createListAdapter(String::class.java).fromJson(data)
                } else {
                    // Serialization
                    dataStore.json.decodeFromString<List<String>?>(
                        dataStore.json.serializersModule.serializer(),
                        data
                    )
                }
            } catch (e: Exception) {
                TmoLog.e("DataStore: getEntitiesListByName $e")
                null
            }
        } ?: listOf()

        val newQueryList =
            if (list.contains(query)) {
                // A repeated query moves to the front and is not duplicated; for example, [b, a,
                // c] with query a becomes [a, b, c].
                listOf(query) + list.filter { it != query }
            } else {
                listOf(query) + list
            }
        // Keeps at most recentSearchMaximum entries and drops the oldest; a maximum of 0 stores an
        // empty list, and a negative one throws.
        val reducedList = newQueryList.take(recentSearchMaximum)
        val lifetime = LifeTime.default()
        val encodedData = dataStore.json.encodeToString<List<String>>(reducedList)
        val entity = DataStoreEntity(entityName = entityName,
                                     entityData = encodedData,
                                     entityTime =  dataStore.calculateExpirationTime(lifetime))

        dataStoreDao.insertEntity(entity)
    }
}
