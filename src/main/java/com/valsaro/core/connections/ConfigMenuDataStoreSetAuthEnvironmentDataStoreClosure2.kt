/*
 * Works as the edit transform for a Preferences DataStore: it stores newAuthEnvironment under
 * authEnvironmentKey and overwrites whatever value was there before.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.MutablePreferences

internal class ConfigMenuDataStoreSetAuthEnvironmentDataStoreClosure2(
    private val newAuthEnvironment: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ConfigMenuDataStore.Companion.PreferenceKeys.authEnvironmentKey] = newAuthEnvironment
    }
}
