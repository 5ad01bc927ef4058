package com.valsaro.ras.sdk

import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.utils.RasPrefs

/**
 * The same stored RAS session as [RasPrefs], under the names the RAS tasks use.
 */
class RasPrefsData private constructor() : RasPrefs() {

    companion object {
        private var prefs: RasPrefsData? = null

        @get:JvmName("instanceOrCreate")
        val instance: RasPrefsData
            @Synchronized get() = prefs ?: RasPrefsData().also { prefs = it }

        @JvmStatic
        fun getInstance(): RasPrefsData = instance

        @JvmStatic
        fun getInstance2(): RasPrefsData = instance

        @JvmStatic
        fun getPrefs(): RasPrefsData = instance

        @JvmStatic
        fun getEnvPrefs(): RasPrefsData = instance

        @JvmStatic
        fun hasFirstName(): Boolean = !instance.readString("com.valsaro.firstName", null).isNullOrEmpty()

        /** The stored access token while its SSO session lasts, else null. */
        @JvmStatic
        suspend fun getValidAccessToken(): AccessToken? =
            instance.accessToken?.takeIf { !it.hasSsoSessionExpired() }
    }
}
