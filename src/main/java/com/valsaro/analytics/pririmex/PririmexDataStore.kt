package com.valsaro.analytics.pririmex

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class PririmexDataStore(private val appContext: Context) {

    companion object {
        private object ForegroundTimeKey {
            val foregroundTimeKey = longPreferencesKey("pririmex_foreground_time")
        }
    }

    /**
     * Retrieves the last saved foreground time.
     * Returns null if no value has been stored yet.
     */
    suspend fun getForegroundTime(): Long? {
        // Only the first emission is read, so this returns the value stored at call time and does
        // not keep observing changes.
        return appContext.pririmexDataStore.data
            .firstOrNull()?.get(ForegroundTimeKey.foregroundTimeKey)
    }

    /**
     * Returns the milliseconds elapsed since the saved foreground time,
     * measured from 0 when none has been saved.
     */
    suspend fun getTimeDuration(): Long {
        // Without a saved value the fallback of 0 makes the result the full epoch time, e.g. about
        // 1.7e12 ms, not a short duration.
        val startTime = System.currentTimeMillis()
        val previousTime = getForegroundTime() ?: 0L
        // A saved time later than the current clock gives a negative duration; nothing here clamps
        // it.
        return startTime - previousTime
    }

    /**
     * Saves the foreground time to DataStore.
     */
    suspend fun saveForegroundTime(currentTime: Long) {
        // The edit is written to disk before this suspend call returns, so a later read sees the
        // new value.
        appContext.pririmexDataStore.edit { preferences ->
            preferences[ForegroundTimeKey.foregroundTimeKey] = currentTime
        }
    }
}
