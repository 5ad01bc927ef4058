/*
 * Records the wall-clock times of the last successful autopay enrollment and cancellation in a
 * shared preferences file; each save stamps the current time, and each getter reads it back as a
 * Long.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

class AutoPayPreferences : BaseSharedPreferences(), PreferenceKey.AutoPay {
    override val fileName: String get() = "auto_pay"

    fun saveLastSuccessfulEnrollmentTime() {
        putLong("last_successful_enrollment", System.currentTimeMillis())
    }

    fun getLastSuccessfulEnrollmentTime() = getLong("last_successful_enrollment")

    fun saveLastSuccessfulCancellationTime() {
        putLong("last_successful_cancellation", System.currentTimeMillis())
    }

    fun getLastSuccessfulCancellationTime() = getLong("last_successful_cancellation")
}
