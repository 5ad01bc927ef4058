/*
 * Writes a credit-check public key into the room data cache. It serializes the key to JSON and
 * stamps it with an expiration time derived from a lifetime given in seconds.
 */
package com.valsaro.giffen.data.giffen

import com.valsaro.giffen.core.cart.creditcheck.dto.PublicKeyDto
import com.valsaro.giffen.core.roomdata.model.GiffenRoomDataEntity
import com.valsaro.giffen.core.roomdata.model.RoomDataLifeTime
import java.util.concurrent.TimeUnit
import kotlinx.serialization.encodeToString

/**
 * Stores the credit check public key in the room data store,
 * expiring after the given lifetime in seconds.
 */
internal class DABRepositoryImplGetPublicKeyCreditClosure1x2x1(
    private val repository: DABRepositoryImpl
) : suspend (PublicKeyDto, Long) -> Unit {

    /**
     * Builds the entity before any write, so a serialization failure stops the call before the dao
     * is touched.
     */
    override suspend fun invoke(value: PublicKeyDto, lifeTimeSeconds: Long) {
        val store = repository.roomDataStore
        // For example, lifeTimeSeconds 300 becomes RoomDataLifeTime(300, SECONDS), which the store
        // turns into an expiration time at insert time.
        val lifeTime = RoomDataLifeTime(lifeTimeSeconds, TimeUnit.SECONDS)
        // The key string is fixed, so every stored public key is written under the same key.
        val entity = GiffenRoomDataEntity(
            "publicKeyCreditCheck",
            store.json.encodeToString(value),
            store.calculateExpirationTime(lifeTime)
        )
        store.dao.insertEntity(entity)
    }
}
