/*
 * Persists a configuration string in a private SharedPreferences file together with the time it
 * was saved, in seconds. Writing jwt stores both values. isConfigurationEmpty checks only the
 * string. isConfigurationTooOld compares the saved time with the current clock, so it throws
 * unless a save has happened first.
 */
package com.valsaro.pr.messaging.config

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.valsaro.pr.messaging.utils.Logger
import java.util.concurrent.TimeUnit

internal class SharedPreferencesConfigurationCache(
    private val context: Context,
    private val logger: Logger? = null
) : ConfigurationCache {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("CONFIGURATION_PERSISTENCE", Context.MODE_PRIVATE)

    override var jwt: String
        get() {
            // Given a non-null default, getString returns that default when nothing was saved,
            // which is why the !! holds.
            return preferences.getString(PREFERENCES_KEY, "")!!
        }
        set(value) {
            logger?.d(TAG, "Saving configuration... $value")

            val preferences: SharedPreferences =
                context.getSharedPreferences("CONFIGURATION_PERSISTENCE", Context.MODE_PRIVATE)

            // Both keys go into one edit, so the string and its timestamp are written together and
            // the age refers to the latest stored value.
            preferences.edit {
                putString(PREFERENCES_KEY, value)
                putLong(
                    PREFERENCES_KEY_TIMESTAMP,
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                )
            }
        }

    override fun isConfigurationEmpty(): Boolean {
        val configuration = preferences.getString(PREFERENCES_KEY, "")
        // Returns true both when nothing was ever saved and when an empty value was saved.
        return configuration.isNullOrEmpty()
    }

    override fun isConfigurationTooOld() : Boolean {
        val timestamp = preferences.getLong(PREFERENCES_KEY_TIMESTAMP, -1)

        // -1 marks a timestamp that was never written, and that case is reported by an exception
        // rather than as stale.
        if (timestamp == -1L)
            throw LocalConfigurationFetcher.Errors.ConfigurationCacheEmpty()

        val nowInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val difference: Long = nowInSeconds - timestamp
        // The comparison is strictly greater, so a value saved exactly ONE_DAY_IN_SECONDS ago
        // still counts as fresh. A clock set back before the save gives a negative difference,
        // which also counts as fresh.
        return difference > ONE_DAY_IN_SECONDS
    }

    companion object {
        private const val TAG = "LocalConfigurationFetcher"

        private const val PREFERENCES_KEY = "CONFIGURATION"
        private const val PREFERENCES_KEY_TIMESTAMP = "CACHED_TIMESTAMP"
    }
}
