/*
 * Caches a call-to-action result by serializing it to JSON and inserting it under the bound entity
 * name, with an expiration derived from the time-to-live.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.cta.CeCtaData
import com.valsaro.cardengine.datarepository.datastore.DataStoreEntity
import com.valsaro.cardengine.datarepository.datastore.LifeTime
import kotlinx.serialization.encodeToString
import java.util.concurrent.TimeUnit

internal class CeSmartRepositoryImplGetCtaResultClosure1x2x1(
    private val repository: CeSmartRepositoryImpl,
    private val entityName: String
) : suspend (CeCtaData, Long) -> Unit {
    override suspend fun invoke(data: CeCtaData, timeToLive: Long) {
        // There is no volatility check here, so every result passed in is written; the
        // time-to-live is read as seconds.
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
