/*
 * Keeps typed values as JSON strings in two local stores: named database rows with an expiry time,
 * reached through the DAO, and string preferences in a DataStore. Every write and read goes
 * through the shared Json instance, so a value must be read back as the same serializable type it
 * was written as. Entity reads return null when a row is missing or fails to decode.
 */
package com.valsaro.datarepository.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Class to handle local storage access.
 */
class LocalStorage(
    private val database: DataStoreDataBase,
    val json: Json,
    val dataStore: DataStore<Preferences>
) {
    /**
     * Public because the public inline functions below use it, and Kotlin does not let them access
     * private members.
     */
    val dao: DataStoreEntityDao = database.entityDao()

    suspend fun clearDatabase() {
        withContext(Dispatchers.IO) {
            database.clearAllTables()
        }
    }

    /**
     * The expiry is absolute: inserting at clock time 1,000 with a lifetime duration of 60,000
     * stores 61,000.
     */
    suspend inline fun <reified T : Any> insertEntity(
        name: String,
        entity: T,
        lifeTime: LifeTime = LifeTime.default()
    ) {
        dao.insertEntity(
            DataStoreEntity(
                entityName = name,
                entityData = json.encodeToString(entity),
                entityTime = calculateExpirationTime(lifeTime)
            )
        )
    }

    /**
     * Does nothing when no row has this name.
     */
    suspend fun deleteEntityByName(name: String) {
        dao.getEntityByName(name)?.let {
            dao.deleteEntity(it)
        }
    }

    suspend fun deleteEntitiesByNameLike(name: String) {
        // Wrapping the name in % matches it anywhere, so "user" also removes "olduser_cache".
        dao.deleteAll(*dao.getEntitiesLikeName("%$name%").toTypedArray())
    }

    suspend fun deleteEntitiesByNameStartsLike(name: String) {
        // Only a trailing %, so this removes names that begin with the given text.
        dao.deleteAll(*dao.getEntitiesLikeName("$name%").toTypedArray())
    }

    /**
     * Retrieval of single item.
     *
     * This will automatically convert from json string to the type.
     */
    suspend inline fun <reified T : Any> getEntityByName(
        name: String,
        checkIfExpired: Boolean = true
    ): T? {
        // With checkIfExpired set to false, the time-based lookup is skipped and a row is returned
        // whatever its stored time.
        val entityData = when (checkIfExpired) {
            true -> dao.getEntityByNameAndTime(name, Date().time)?.entityData
            false -> dao.getEntityByName(name)?.entityData
        }
        return entityData?.let {
            // A decoding failure is logged and turned into null, so callers cannot tell it apart
            // from a missing row.
            try {
                json.decodeFromString(entityData)
            } catch (e: Exception) {
                TmoLog.e("Local Storage: GetEntityByName $e")
                null
            }
        }
    }

    /**
     * Retrieval of a list of entities.
     *
     * This will automatically convert from json string to a list of the type.
     */
    suspend inline fun <reified T : Any> getEntitiesListByName(
        name: String,
        checkIfExpired: Boolean = true
    ): List<T>? {
        val entityData = when (checkIfExpired) {
            true -> dao.getEntityByNameAndTime(name, Date().time)?.entityData
            false -> dao.getEntityByName(name)?.entityData
        }
        return entityData?.let {
            try {
                // The stored string must hold a JSON array of T for this to decode.
                json.decodeFromString(entityData)
            } catch (e: Exception) {
                TmoLog.e("DataStore: getEntitiesListByName $e")
                null
            }
        }
    }

    /**
     * Writing under an existing name replaces its previous value.
     */
    suspend inline fun <reified T> store(data: T, name: String) {
        val dataStoreKey: Preferences.Key<String> = stringPreferencesKey(name)
        dataStore.edit { preferences ->
            preferences[dataStoreKey] = json.encodeToString(data)
        }
    }

    suspend inline fun <reified T> retrieve(name: String): T? {
        val dataStoreKey: Preferences.Key<String> = stringPreferencesKey(name)
        // first() reads the current snapshot once instead of collecting later changes.
        return LocalStorageRetrieveInlinedMapClosure<T>(dataStore.data, dataStoreKey, this, json.serializersModule.serializer()).first()
    }

    @Suppress("UNUSED")
    suspend fun clearStoredData(name: String) {
        val dataStoreKey: Preferences.Key<String> = stringPreferencesKey(name)
        // Removes only this key and leaves other preferences untouched.
        dataStore.edit(LocalStorageClearStoredDataClosure2(dataStoreKey))
    }

    /**
     * Adds the duration to the current epoch milliseconds.
     */
    fun calculateExpirationTime(lifeTime: LifeTime): Long =
        Date().time + lifeTime.duration
}
