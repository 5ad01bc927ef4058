/*
 * Works as a generic edit transform for a Preferences DataStore: it stores value under the given
 * key and replaces any existing entry for that key.
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class ConfigMenuDataStoreSetDataStoreValueClosure2(
    private val key: Preferences.Key<Any>,
    private val value: Any
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = value
    }
}
