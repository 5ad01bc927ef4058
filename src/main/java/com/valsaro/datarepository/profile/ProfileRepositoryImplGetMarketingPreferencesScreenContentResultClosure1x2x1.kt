/*
 * Callable object, usable wherever a suspending (response, seconds) -> Unit is expected, that
 * writes a marketing-preferences content response into the repository's data store under a fixed
 * entity name.
 */
package com.valsaro.datarepository.profile

import com.valsaro.coredata.profile.notification.MarketingPreferencesContentResponse
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import kotlinx.serialization.serializer
import java.util.concurrent.TimeUnit

// Stores the content response in the data store, expiring after the given number of seconds.
class ProfileRepositoryImplGetMarketingPreferencesScreenContentResultClosure1x2x1(
    private val repository: ProfileRepositoryImpl,
    private val entityName: String
) : suspend (MarketingPreferencesContentResponse, Long) -> Unit {
    /**
     * with(repository.dataStore) brings json, dao and calculateExpirationTime into scope. Any
     * serialization or insert failure propagates to the caller, since nothing here catches it.
     */
    override suspend operator fun invoke(data: MarketingPreferencesContentResponse, lifeTimeInSeconds: Long): Unit = with(repository.dataStore) {
        val lifeTime = LifeTime.set(lifeTimeInSeconds, TimeUnit.SECONDS)
        val entity = DataStoreEntity(
            entityName,
            json.encodeToString(json.serializersModule.serializer<MarketingPreferencesContentResponse>(), data),
            calculateExpirationTime(lifeTime)
        )
        dao.insertEntity(entity)
    }
}
