/*
 * Works as the edit transform for a Preferences DataStore: it writes newNetworkEndpoint under
 * aemEndpointKey and replaces any earlier value.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.MutablePreferences

internal class ConfigMenuDataStoreSetAEMNetworkDataStoreClosure2(
    private val newNetworkEndpoint: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ConfigMenuDataStore.Companion.PreferenceKeys.aemEndpointKey] = newNetworkEndpoint
    }
}
