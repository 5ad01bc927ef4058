/*
 * Removes a single string entry from mutable preferences; being a suspend function of
 * MutablePreferences, it has the shape of a DataStore edit block.
 */
package com.valsaro.datarepository.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class LocalStorageClearStoredDataClosure2(
    private val keyName: Preferences.Key<String>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(keyName)
    }
}
