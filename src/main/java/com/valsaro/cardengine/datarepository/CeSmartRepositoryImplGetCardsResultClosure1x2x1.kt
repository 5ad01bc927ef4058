/*
 * Caches a card result: it serializes the data to JSON and inserts it under the entity name bound
 * at construction, with an expiration derived from the given time-to-live, unless the payload is
 * volatile.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.datastore.DataStoreEntity
import com.valsaro.cardengine.datarepository.datastore.LifeTime
import kotlinx.serialization.encodeToString
import java.util.concurrent.TimeUnit

internal class CeSmartRepositoryImplGetCardsResultClosure1x2x1(
    private val repository: CeSmartRepositoryImpl,
    private val entityName: String
) : suspend (CeData, Long) -> Unit {
    override suspend fun invoke(data: CeData, timeToLive: Long) {
        if (data.payload?.isVolatile == true) return // Volatile cards are not cached
        // A null payload makes the volatile check false, so such data is still cached.
        val dataStore = repository.dataStore
        dataStore.dao.insertEntity(
            DataStoreEntity(
                entityName,
                dataStore.json.encodeToString(data),
                dataStore.calculateExpirationTime(LifeTime.set(timeToLive, TimeUnit.SECONDS))
            )
        )
    }
}
