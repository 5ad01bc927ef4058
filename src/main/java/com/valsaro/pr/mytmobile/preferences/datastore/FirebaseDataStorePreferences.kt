/*
 * Persists the installation identifier in the context's dataStore and exposes it.
 * savedInstallationId is a flow that emits the current value and falls back to empty on read
 * failure; setSavedInstallationId overwrites the stored value.
 */
package com.valsaro.pr.mytmobile.preferences.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.extensions.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class FirebaseDataStorePreferences constructor(private val context: Context) {

    val savedInstallationId: Flow<String>
        get() = context.dataStore.data
            .catch {
                // Read failures are logged and replaced by empty preferences, so collectors get an
                // empty ID instead of an exception.
                TmoLog.d("<FirebasePreference> Unable to get preferences data, emit emptyPreferences: $it")
                emit(emptyPreferences())
            }
            .map {
                // A missing key maps to an empty string.
                val preferenceValue = it[DataStorePreferenceKey.APPLICATION_INSTALLATION_ID].orEmpty()
                TmoLog.d("<FirebasePreference> Get preference APPLICATION_INSTALLATION_ID: $preferenceValue")
                preferenceValue
            }

    suspend fun setSavedInstallationId(installationId: String) {
        context.dataStore.edit { settings ->
            settings[DataStorePreferenceKey.APPLICATION_INSTALLATION_ID] = installationId
        }
    }

}
