/*
 * Acts as the save step for feature content by encoding it with the data store's kotlinx JSON and
 * writing it under the fixed entity name, together with an expiration time that the data store
 * derives from the lifetime.
 */
package com.valsaro.datarepository.search

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import java.util.concurrent.TimeUnit
import kotlinx.serialization.encodeToString

// Stores the feature content in the data store for the given number of seconds
internal class SearchSmartRepositoryImplGetFeatureContentResultClosure1x2x1(
    private val repository: SearchSmartRepositoryImpl,
    private val entityName: String
) : suspend (SearchContent, Long) -> Unit {

    override suspend fun invoke(content: SearchContent, cacheDurationSpec: Long) {
        val dataStore = repository.dataStore
        // A cacheDurationSpec of 300 gives a lifetime of 300 seconds.
        val lifeTime = LifeTime.set(cacheDurationSpec, TimeUnit.SECONDS)
        val json = dataStore.json
        val entityData = json.encodeToString<SearchContent>(content)
        // Name, encoded text and expiry timestamp make up the row.
        val entity = DataStoreEntity(entityName, entityData, dataStore.calculateExpirationTime(lifeTime))
        dataStore.dao.insertEntity(entity)
    }
}
