package com.valsaro.cardengine.datarepository.datastore

import java.util.Date
import kotlin.time.ExperimentalTime
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * DataStore is responsible to handle local storage of the data.
 * - Validate all entities within a time threshold
 * - Return entity by name if non-expired
 * - Insert entity in to the database
 * - For insert entity, If there is a previous instance for the entity
 *   in database user should pass new [LifeTime]
 *
 */
@ExperimentalTime
class DataStore(val database: DataStoreDataBase, val json: Json) {

    /**
     * One DAO is taken from the database at construction and shared by all calls.
     */
    val dao = database.entityDao()

    /**
     * Upon receiving an entity the Life Time is added to the current time and
     * used as expiryTime.
     */
    fun calculateExpirationTime(lifeTime: LifeTime): Long =
        Date().time + lifeTime.duration

    /**
     * Retrieve the entity; if [checkIfExpired] is set, only if it is not expired.
     * Return null if there is no such entity or it has expired
     */
    @ExperimentalSerializationApi
    suspend inline fun <reified T : Any?> getEntityByName(
        name: String,
        checkIfExpired: Boolean = true
    ): T? {
        // The expiry check passes the current epoch millis; a row is returned only if its stored
        // expiry time is strictly later.
        val dbObj = when {
            // With the default life time, a row inserted at 1_000_000 expires at 1_600_000, and a
            // read at exactly 1_600_000 already misses it.
            checkIfExpired -> dao.getEntityByNameAndTime(name, Date().time)
            else -> dao.getEntityByName(name)
        }
        // A missing row yields null without decoding; malformed stored JSON throws from
        // decodeFromString.
        return dbObj?.entityData?.let {
            json.decodeFromString<T?>(it)
        }
    }

    /**
     * Insert an entity in to the database.
     * Any existing entity with the name will be replaced.
     */
    @ExperimentalSerializationApi
    suspend inline fun <reified T : Any?> insertEntity(
        name: String,
        entity: T,
        lifeTime: LifeTime = LifeTime.default()
    ) =
        dao.insertEntity(
            DataStoreEntity(
                entityName = name,
                entityData = json.encodeToString(entity),
                entityTime = calculateExpirationTime(lifeTime)
            )
        )
}
