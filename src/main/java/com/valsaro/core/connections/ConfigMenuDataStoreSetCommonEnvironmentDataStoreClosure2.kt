/*
 * Works as the edit transform for a Preferences DataStore: it stores newMasterEnvironment under
 * masterEnvironmentKey and overwrites whatever value was there before.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.MutablePreferences

internal class ConfigMenuDataStoreSetCommonEnvironmentDataStoreClosure2(
    private val newMasterEnvironment: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ConfigMenuDataStore.Companion.PreferenceKeys.masterEnvironmentKey] = newMasterEnvironment
    }
}
