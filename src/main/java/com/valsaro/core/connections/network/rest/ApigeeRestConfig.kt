/*
 * Registers an Apigee endpoint choice with ConfigRepository on construction, then reads and writes
 * it through ConfigMenuDataStore under one string preference key. The getter blocks the calling
 * thread for the first stored value, falling back to the string PROD, and maps it to
 * ApigeeRestEndpoints by name.
 */
package com.valsaro.core.connections.network.rest

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.core.common.ConfigRepository
import com.valsaro.core.connections.ConfigMenuDataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class ApigeeRestConfig constructor(
    private val configDataStore: ConfigMenuDataStore,
) {

    init {
        ConfigRepository.addConfigElement(
            labelId = "ApigeeRestNetworkEndpoint",
            labelText = "Network - Apigee",
            enumValues = ApigeeRestEndpoints.values()
        )
    }

    /**
     * valueOf throws IllegalArgumentException when the stored string names no ApigeeRestEndpoints
     * constant, so only constant names should reach the setter.
     */
    val apigeeRestEndpoint: ApigeeRestEndpoints
        get() = ApigeeRestEndpoints.valueOf(
            runBlocking {
                configDataStore.getDataStoreValue(
                    APIGEE_REST_NETWORK_ENDPOINT,
                    "PROD"
                ).first()
            }
        )

    suspend fun setApigeeRestNetworkEndpointDataStore(newRestNetworkEndpoint: String) {
        // Stores the string unchecked; the next apigeeRestEndpoint read converts it.
        configDataStore.setDataStoreValue(restNetworkEndpointKey, newRestNetworkEndpoint)
    }

    companion object {
        private val restNetworkEndpointKey =
            stringPreferencesKey("apigee_rest_network_endpoint")

        val APIGEE_REST_NETWORK_ENDPOINT: Preferences.Key<String>
            get() = restNetworkEndpointKey
    }
}
