/*
 * Persists a CTA result into the data store of CardEngineSmartRepositoryImpl as one entity built
 * from the entity name, Moshi JSON and an expiry time.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import java.util.concurrent.TimeUnit

/** Caches the fetched CTA as JSON under [entityName], expiring after the given number of seconds. */
internal class CardEngineSmartRepositoryImplGetCtaResultClosure1x2x1(
    private val repository: CardEngineSmartRepositoryImpl,
    private val entityName: String
) : suspend (CeCta, Long) -> Unit {
    override suspend fun invoke(data: CeCta, seconds: Long) {
        val dataStore = repository.dataStore
        // Uses a Moshi adapter for CeCta; the seconds argument is wrapped as a LifeTime in seconds
        // before calculateExpirationTime turns it into the stored expiry.
        val dataStoreEntity =
            DataStoreEntity(entityName, dataStore.moshi.adapter(CeCta::class.java).toJson(data)!!, dataStore.calculateExpirationTime(LifeTime.set(seconds, TimeUnit.SECONDS)))
        dataStore.dao.insertEntity(dataStoreEntity)
    }
}
