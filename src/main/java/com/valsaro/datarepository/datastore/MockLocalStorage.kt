/*
 * Stores named values as JSON strings through FakeDao, each stamped with an expiry time in epoch
 * milliseconds. The writer encodes with json and adds the lifetime's duration to the current time.
 * The readers pick either the lookup by name and time or the lookup by name alone, then decode
 * with the same json, yielding null when no entry comes back.
 */
package com.valsaro.datarepository.datastore

import java.util.Date
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * json stays public because the public inline functions read it, and Kotlin bars public inline
 * functions from using private members.
 */
class MockLocalStorage(
     val json: Json,
) {

    suspend inline fun <reified T> getEntitiesListByName(name: String, checkIfExpired: Boolean = true): List<T>? {
        return when (checkIfExpired) {
            true -> FakeDao.getEntityByNameAndTime(name)?.entityData
            false -> FakeDao.getEntityByName(name)?.entityData
        }?.let { json.decodeFromString<List<T>?>(it) }
    }

    suspend inline fun <reified T> getEntityByName(name: String, checkIfExpired: Boolean = true): T? {
        return when (checkIfExpired) {
            true -> FakeDao.getEntityByNameAndTime(name)?.entityData
            false -> FakeDao.getEntityByName(name)?.entityData
        }?.let { json.decodeFromString<T?>(it) }
    }

    suspend inline fun <reified T> insertEntity(name: String, entity: T, lifeTime: LifeTime = LifeTime.default()) {
        val entityData = json.encodeToString<T>(entity)
        FakeDao.insertEntity(DataStoreEntity(name, entityData, calculateExpirationTime(lifeTime)))
    }

    /**
     * Example: at 1,000,000 ms with a duration of 60,000, the entry's expiry is 1,060,000.
     */
    fun calculateExpirationTime(lifeTime: LifeTime): Long = Date().time + lifeTime.duration

    suspend fun clearDatabase() {
        FakeDao.clear()
    }

    suspend fun deleteEntitiesByNameStartsLike(name: String) {
        // The fake DAO matches substrings, so the entries are kept to those starting with name:
        // "user" also deletes "user_1" and "username".
        FakeDao.deleteAll(FakeDao.getEntitiesLikeName(name).filter { it.entityName.startsWith(name) })
    }

    suspend fun deleteEntityByName(name: String) {
        FakeDao.deleteEntityByName(name)
    }
}
