/*
 * Works as the edit transform for a Preferences DataStore: it stores newRestNetworkEndpoint under
 * restNetworkEndpointKey, which RestNetworkEndpointCollector later reads back.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.MutablePreferences

internal class ConfigMenuDataStoreSetRestNetworkEndpointDataStoreClosure2(
    private val newRestNetworkEndpoint: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ConfigMenuDataStore.Companion.PreferenceKeys.restNetworkEndpointKey] = newRestNetworkEndpoint
    }
}
