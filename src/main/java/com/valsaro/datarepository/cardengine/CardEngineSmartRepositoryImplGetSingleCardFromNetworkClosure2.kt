/*
 * Writes a single card response into the data store of CardEngineSmartRepositoryImpl, using the
 * repository only to reach the store's Moshi, expiry calculator and dao.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import java.util.concurrent.TimeUnit

/** Caches the fetched single card as JSON under [entityName], expiring after the given number of seconds. */
internal class CardEngineSmartRepositoryImplGetSingleCardFromNetworkClosure2(
    private val repository: CardEngineSmartRepositoryImpl,
    private val entityName: String
) : suspend (CeData, Long) -> Unit {
    override suspend fun invoke(data: CeData, seconds: Long) {
        val dataStore = repository.dataStore
        // For example, seconds = 3600 becomes LifeTime.set(3600, SECONDS), from which the store
        // computes the expiry saved with the JSON.
        val dataStoreEntity =
            DataStoreEntity(entityName, dataStore.moshi.adapter(CeData::class.java).toJson(data)!!, dataStore.calculateExpirationTime(LifeTime.set(seconds, TimeUnit.SECONDS)))
        dataStore.dao.insertEntity(dataStoreEntity)
    }
}
