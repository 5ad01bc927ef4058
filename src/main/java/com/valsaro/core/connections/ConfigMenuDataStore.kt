/*
 * Stores the app's environment and endpoint choices as string preferences. Each getter maps the
 * store's data flow to one key and returns a built-in default while that key is unset. Each
 * suspend setter writes one key through edit, after which every getter's flow emits again. The
 * generic pair reads and writes any key in the same store, so it shares storage with the dedicated
 * methods.
 */
package com.valsaro.core.connections

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * All reads and writes go through appContext.configDataStore, so every instance of this class shares one
 * preferences file and sees the others' edits.
 */
class ConfigMenuDataStore(private val appContext: Context) {

    companion object {
        /**
         * These name strings are the storage identity of each value; renaming one makes values
         * saved under the old name unreachable.
         */
        internal object PreferenceKeys {
            val masterEnvironmentKey = stringPreferencesKey("master_environment")
            val authEnvironmentKey = stringPreferencesKey("auth_environment")
            val restNetworkEndpointKey = stringPreferencesKey("rest_network_endpoint")
            val aemEndpointKey = stringPreferencesKey("aem_endpoint")
            val adobeMeshEndpointKey = stringPreferencesKey("adobe_mesh_endpoint")
        }
    }

    // Fetch environment value from DataStore as Flow
    fun getCommonEnvironmentDataStore(): Flow<String> = appContext.configDataStore.data
        .map { preferences ->
            preferences[PreferenceKeys.masterEnvironmentKey] ?: "PROD" // Default environment
        }

    /**
     * The flow emits on every change to any key in the store, not only this one, so collectors may
     * see the same value repeated.
     */
    fun getAuthEnvironmentDataStore(): Flow<String> = appContext.configDataStore.data
        .map { preferences ->
            preferences[PreferenceKeys.authEnvironmentKey] ?: "PROD" // Default environment
        }

    /**
     * Defaults differ per key: master, auth and AEM fall back to PROD, while the REST and Adobe
     * mesh endpoints fall back to QA.
     */
    fun getRestNetworkEndpointDataStore(): Flow<String> = appContext.configDataStore.data
        .map { preferences ->
            val endpoint = preferences[PreferenceKeys.restNetworkEndpointKey] ?: "QA" // Default environment
            endpoint
        }

    fun getAEMNetworkDataStore(): Flow<String> = appContext.configDataStore.data
        .map { preferences ->
            preferences[PreferenceKeys.aemEndpointKey] ?: "PROD" // Default environment
        }

    fun getAdobeMeshDataStore(): Flow<String> = appContext.configDataStore.data
        .map { preferences ->
            preferences[PreferenceKeys.adobeMeshEndpointKey] ?: "QA" // Default environment
        }


    /**
     * edit suspends until the change is committed, so code after this call returns sees the new
     * value in the getters.
     */
    suspend fun setCommonEnvironmentDataStore(newMasterEnvironment: String) {
        appContext.configDataStore.edit { preferences ->
            preferences[PreferenceKeys.masterEnvironmentKey] = newMasterEnvironment
        }
    }

    suspend fun setAuthEnvironmentDataStore(newAuthEnvironment: String) {
        appContext.configDataStore.edit { preferences ->
            preferences[PreferenceKeys.authEnvironmentKey] = newAuthEnvironment
        }
    }

    suspend fun setRestNetworkEndpointDataStore(newRestNetworkEndpoint: String) {
        appContext.configDataStore.edit { preferences ->
            preferences[PreferenceKeys.restNetworkEndpointKey] = newRestNetworkEndpoint
        }
    }

    suspend fun setAEMNetworkDataStore(newNetworkEndpoint: String) {
        appContext.configDataStore.edit { preferences ->
            preferences[PreferenceKeys.aemEndpointKey] = newNetworkEndpoint
        }
    }

    suspend fun setAdobeMeshDataStore(newAdobeMeshEndpoint: String) {
        appContext.configDataStore.edit { preferences ->
            preferences[PreferenceKeys.adobeMeshEndpointKey] = newAdobeMeshEndpoint
        }
    }


    //common functions for getting and setting key-value pairs in dataStore

    // generic function to get any value from DataStore as Flow
    fun <T> getDataStoreValue(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        // A missing key yields defaultValue, so reading masterEnvironmentKey with default DEV
        // gives DEV when unset, where the dedicated getter gives PROD.
        return appContext.configDataStore.data.map { preferences ->
            preferences[key] ?: defaultValue
        }
    }

    // generic function to set any value in DataStore
    suspend fun <T> setDataStoreValue(key: Preferences.Key<T>, value: T) {
        // Using a key from PreferenceKeys here overwrites the same entry its dedicated setter
        // writes.
        appContext.configDataStore.edit { preferences ->
            preferences[key] = value
        }
    }
}
