/*
 * Acts as the save step for popular search suggestions by logging the content and then encoding
 * the list with the data store's kotlinx JSON. The list is written under the entity name with an
 * expiration time that the data store derives from the lifetime.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.concurrent.TimeUnit
import kotlinx.serialization.encodeToString

// Stores the popular search items in the data store for the given number of seconds
internal class SearchSmartRepositoryImplGetPopularSearchItemsResultClosure1x2x1(
    private val repository: SearchSmartRepositoryImpl,
    private val entityName: String
) : suspend (List<Suggestion>, Long) -> Unit {

    override suspend fun invoke(content: List<Suggestion>, cacheDurationSpec: Long) {
        // The whole suggestion list is written to the debug log.
        TmoLog.d("<Search> Saving data $content in DB for $cacheDurationSpec Seconds")

        val dataStore = repository.dataStore
        val lifeTime = LifeTime.set(cacheDurationSpec, TimeUnit.SECONDS)
        val json = dataStore.json
        // The element type is given explicitly so that the list serializer for Suggestion is used.
        val entityData = json.encodeToString<List<Suggestion>>(content)
        val entity = DataStoreEntity(entityName, entityData, dataStore.calculateExpirationTime(lifeTime))
        dataStore.dao.insertEntity(entity)
    }
}
