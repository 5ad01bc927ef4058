/*
 * Serializes a profile to JSON with the local storage's Json instance and wraps it in a cache
 * entity under the repository's cache key. It then inserts that entity through the storage DAO.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import kotlinx.serialization.encodeToString

/** Caches the fetched profile in local storage for one day. */
internal class ProfileRepositoryImplGetCustomerProfileClosure3x1(
    private val repository: ProfileRepositoryImpl,
) : suspend (Profile, Long) -> Unit {

    override suspend fun invoke(
        profile: Profile,
        expirationTime: Long,
    ) {
        val localStorage = repository.localStorage
        val cacheProfileSerializer = localStorage.json.encodeToString(profile)
        // The expiry is computed by calculateExpirationTime from LifeTime.day(), not from the
        // expirationTime argument.
        val dataStoreEntity = DataStoreEntity(
            repository.cacheKey,
            cacheProfileSerializer,
            localStorage.calculateExpirationTime(LifeTime.day()),
        )

        // The insert runs last, so nothing is written if encoding throws.
        localStorage.dao.insertEntity(dataStoreEntity)
    }
}
