/*
 * Keeps one shared preferences object, stored under the REM preferences name, that is created on
 * the first call to getInstance or instance and then reused.
 */
package com.valsaro.remmodule

import androidx.annotation.Keep

import com.valsaro.commonssdk.prefs.ASDKEnvPrefs

@Keep
class REMPrefs private constructor() : ASDKEnvPrefs("com.valsaro.remmodule_ASDK_REM") {

    companion object {
        const val KEY_BACKUP_REM_REPORT = "com.valsaro.remmodule_BACKUP_REM_REPORT"
        private const val REM_PREFERENCES_NAME = "com.valsaro.remmodule_ASDK_REM"
        private var remPrefs: REMPrefs? = null

        /** The shared instance, created on first use. */
        @get:JvmName("instanceOrCreate")
        val instance: REMPrefs get() = getInstance()

        @JvmStatic
        @Keep
        fun getInstance(): REMPrefs =
            (remPrefs ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                remPrefs ?: REMPrefs().also { remPrefs = it }
            })
    }
}
