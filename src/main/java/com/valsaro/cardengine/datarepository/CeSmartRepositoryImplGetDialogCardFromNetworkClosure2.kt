/*
 * Stores a dialog card fetched from the network by serializing it to JSON and inserting it under
 * the bound entity name, with an expiration computed from the time-to-live.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.datastore.DataStoreEntity
import com.valsaro.cardengine.datarepository.datastore.LifeTime
import kotlinx.serialization.encodeToString
import java.util.concurrent.TimeUnit

internal class CeSmartRepositoryImplGetDialogCardFromNetworkClosure2(
    private val repository: CeSmartRepositoryImpl,
    private val entityName: String
) : suspend (CeData, Long) -> Unit {
    override suspend fun invoke(data: CeData, timeToLive: Long) {
        // No volatility check is made, so every card passed in is written; the time-to-live is
        // read as seconds.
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
