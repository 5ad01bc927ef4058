/*
 * Reads and writes the auth environment and client id kept in the config data store, and registers
 * the environment choices with ConfigRepository.
 */
package com.valsaro.core.connections.auth.credentials

import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.core.common.ConfigRepository
import com.valsaro.core.connections.ConfigMenuDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

const val AUTH_ENVIRONMENT_KEY = "AuthEnvironment"

class AuthConfig(private val configDataStore: ConfigMenuDataStore) {

    companion object {
        const val PREFERENCE_KEY_CLIENT_ID = "auth_config_client_id"
    }

    /**
     * Registration runs for every constructed instance and lists all AuthEnvironments values.
     */
    init {
        ConfigRepository.addConfigElement(
            "AuthEnvironment",
            "Auth",
            AuthEnvironments.values()
        )
    }

    /**
     * Read once, blocking, at construction; later store changes are not seen here, and valueOf
     * throws if the stored name matches no constant.
     */
    var currentAuthEnvironment: AuthEnvironments =
        AuthEnvironments.valueOf(runBlocking { configDataStore.getAuthEnvironmentDataStore().first() })

    /**
     * Blocks on each read; a missing value defaults to TMO_APP, and an unrecognized one also falls
     * back to TMO_APP.
     */
    val currentClientId: ClientIds
        get() = ClientIds.valueOfOrNull(
            runBlocking {
                configDataStore.getDataStoreValue(
                    stringPreferencesKey(PREFERENCE_KEY_CLIENT_ID),
                    ClientIds.TMO_APP.value
                ).first()
            }
        ) ?: ClientIds.TMO_APP

    /**
     * The next currentClientId read, and so the next oauthParams call, sees the new value.
     */
    suspend fun setClientId(newClientId: ClientIds) {
        configDataStore.setDataStoreValue(stringPreferencesKey(PREFERENCE_KEY_CLIENT_ID), newClientId.value)
    }
}
