/*
 * Saves one Long under a DataStore preferences key and reads it back from the first emitted
 * snapshot, returning null when it is absent.
 */
package com.valsaro.pr.mytmobile.preferences.datastore

import android.content.Context

import androidx.datastore.preferences.core.edit

import com.valsaro.pr.mytmobile.extensions.dataStore

import kotlinx.coroutines.flow.firstOrNull

class PririmexDataStorePreferences(private val context: Context) {
    suspend fun getElapsedTime(): Long? = context.dataStore.data.firstOrNull()?.get(
        DataStorePreferenceKey.PRIRIMEX_TIME_IN_APP
    )

    /**
     * With nothing stored, zero is subtracted, so the result is the whole current epoch time in
     * milliseconds.
     */
    suspend fun getTimeDuration() = System.currentTimeMillis() - (getElapsedTime() ?: 0)

    suspend fun saveElapsedTime(timeInApp: Long) {
        context.dataStore.edit {
            it[DataStorePreferenceKey.PRIRIMEX_TIME_IN_APP] = timeInApp
        }
    }
}
