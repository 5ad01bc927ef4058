/*
 * Callable object matching a suspending (response, seconds) -> Unit that persists a notifications
 * content response as a JSON data-store entity, keyed by the entityName given at construction.
 */
package com.valsaro.datarepository.profile

import com.valsaro.coredata.profile.notification.ProfileNotificationsContentResponse
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import kotlinx.serialization.serializer
import java.util.concurrent.TimeUnit

// Stores the content response in the data store, expiring after the given number of seconds.
class ProfileRepositoryImplGetNotificationScreenContentResultClosure1x2x1(
    private val repository: ProfileRepositoryImpl,
    private val entityName: String
) : suspend (ProfileNotificationsContentResponse, Long) -> Unit {

    /**
     * The serializer comes from json.serializersModule, so contextual serializers registered there
     * apply. A lifetime of 3600 seconds becomes LifeTime.set(3600, SECONDS), and the store
     * computes the expiry from that value.
     */
    override suspend operator fun invoke(data: ProfileNotificationsContentResponse, lifeTimeInSeconds: Long): Unit = with(repository.dataStore) {
        val lifeTime = LifeTime.set(lifeTimeInSeconds, TimeUnit.SECONDS)
        val entity = DataStoreEntity(
            entityName,
            json.encodeToString(json.serializersModule.serializer<ProfileNotificationsContentResponse>(), data),
            calculateExpirationTime(lifeTime)
        )
        dao.insertEntity(entity)
    }
}
