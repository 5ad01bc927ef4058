/*
 * Wraps a shared preferences file holding the push token and the push opt-in flag, each with a
 * read and a write, plus a first-call check.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

class AnalyticsPreferences : BaseSharedPreferences(), PreferenceKey.Analytics {

    override val fileName: String get() = "ANALYTICS_LAUNCH"

    fun retrieveFcmPushToken(): String? = getString("tmoappFcmPushToken", null)

    fun saveFcmPushToken(token: String) {
        putString("tmoappFcmPushToken", token)
    }

    fun retrievePushOptStatus(): Boolean {
        return getBoolean("current_push_opt_status", false)
    }

    fun savePushOptStatus(cusPushOptIn: Boolean) {
        putBoolean("current_push_opt_status", cusPushOptIn)
    }

    /**
     * Returns true only while the marker key is absent. The key is written on that call, so later
     * calls return false, and its stored value is never read.
     */
    fun isFirstInstallMeta(): Boolean {
        if (!contains("firstInstallMeta")) {
            putBoolean("firstInstallMeta", false)
            return true
        }

        return false
    }
}
