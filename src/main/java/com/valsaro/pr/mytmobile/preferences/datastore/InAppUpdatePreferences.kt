/*
 * Keeps an ignored flexible-update version code in the context's dataStore:
 * ignoredFlexibleUpdateVersion emits the stored value as a flow, and
 * setIgnoredFlexibleUpdateVersion replaces it.
 */
package com.valsaro.pr.mytmobile.preferences.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.valsaro.pr.mytmobile.extensions.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class InAppUpdatePreferences(private val context: Context) {

    val ignoredFlexibleUpdateVersion: Flow<Int>
        get() = context.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[DataStorePreferenceKey.IGNORED_FLEXIBLE_VERSION_CODE] ?: -1 }

    suspend fun setIgnoredFlexibleUpdateVersion(ignoredFlexibleVersionCode: Int){
        context.dataStore.edit { settings->
            settings[DataStorePreferenceKey.IGNORED_FLEXIBLE_VERSION_CODE] = ignoredFlexibleVersionCode
        }
    }
}
