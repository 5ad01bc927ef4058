/*
 * Callable object matching a suspending (response, seconds) -> Unit that saves a blocking content
 * response into the repository's data store as JSON under entityName.
 */
package com.valsaro.datarepository.profile

import com.valsaro.coredata.profile.blocking.ProfileBlockingContentResponse
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import kotlinx.serialization.serializer
import java.util.concurrent.TimeUnit

// Stores the content response in the data store, expiring after the given number of seconds.
class ProfileRepositoryImplGetProfileBlockingContentResultClosure1x2x1(
    private val repository: ProfileRepositoryImpl,
    private val entityName: String
) : suspend (ProfileBlockingContentResponse, Long) -> Unit {
    /**
     * The steps run in order: the lifetime is wrapped in seconds, the expiry is computed from it,
     * and then the encoded entity is inserted through dao. The call returns only after
     * insertEntity completes.
     */
    override suspend operator fun invoke(data: ProfileBlockingContentResponse, lifeTimeInSeconds: Long): Unit = with(repository.dataStore) {
        val lifeTime = LifeTime.set(lifeTimeInSeconds, TimeUnit.SECONDS)
        val entity = DataStoreEntity(
            entityName,
            json.encodeToString(json.serializersModule.serializer<ProfileBlockingContentResponse>(), data),
            calculateExpirationTime(lifeTime)
        )
        dao.insertEntity(entity)
    }
}
