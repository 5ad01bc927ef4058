/*
 * Provides one process-wide preference store, named from the app's package name plus "asdk_env",
 * created lazily the first time getInstance is called.
 */
package com.valsaro.environmentsdk.utils

import android.content.Context
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs
import kotlin.jvm.JvmStatic

@Keep
class EnvironmentPref private constructor(context: Context) : ASDKPrefs("${context.packageName}_$PREF_ENV_NAME") {

    companion object {
        private var envPrefs: EnvironmentPref? = null
        const val PREF_ENV_NAME = "asdk_env"

        @Keep
        @JvmStatic
        fun getInstance(context: Context): EnvironmentPref =
            envPrefs ?: synchronized(this) {
                // The second null check inside the lock keeps two threads that both saw null from
                // creating separate instances; contexts passed on later calls are ignored.
                envPrefs ?: EnvironmentPref(context).also {
                    envPrefs = it
                }
            }
    }

}
