/*
 * Persists a fetched card group into the data store owned by CardEngineSmartRepositoryImpl,
 * reaching the store's encoder, expiry calculator and dao through that repository.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import java.util.concurrent.TimeUnit
import kotlinx.serialization.encodeToString

/** Caches the fetched cards as JSON under [entityName], expiring after the given number of seconds. */
internal class CardEngineSmartRepositoryImplGetCardsFromNetworkClosure2(
    private val repository: CardEngineSmartRepositoryImpl,
    private val entityName: String
) : suspend (CeData, Long) -> Unit {
    override suspend fun invoke(data: CeData, seconds: Long) {
        val dataStore = repository.dataStore
        // Encoded with the store's kotlinx Json rather than Moshi; for example, seconds = 600
        // becomes a 600-second LifeTime passed to calculateExpirationTime.
        val dataStoreEntity =
            DataStoreEntity(entityName, dataStore.json.encodeToString(data), dataStore.calculateExpirationTime(LifeTime.set(seconds, TimeUnit.SECONDS)))
        dataStore.dao.insertEntity(dataStoreEntity)
    }
}
