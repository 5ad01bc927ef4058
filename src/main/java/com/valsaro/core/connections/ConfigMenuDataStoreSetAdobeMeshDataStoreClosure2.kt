/*
 * Works as the edit transform for a Preferences DataStore: it writes newAdobeMeshEndpoint under
 * its companion PreferenceKeys entry and overwrites any stored value.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.MutablePreferences

internal class ConfigMenuDataStoreSetAdobeMeshDataStoreClosure2(
    private val newAdobeMeshEndpoint: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ConfigMenuDataStore.Companion.PreferenceKeys.adobeMeshEndpointKey] = newAdobeMeshEndpoint
    }
}
