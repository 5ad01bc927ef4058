/*
 * Stores the times of the last successful AutoPay enrollment and cancellation, each as the current
 * system time in milliseconds, in the auto_pay preferences file.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

class AutoPayPreferences : BaseSharedPreferences(), PreferenceKey.AutoPay {
    override val fileName: String
        get() = "auto_pay"

    fun saveLastSuccessfulEnrollmentTime() {
        putLong("last_successful_enrollment", System.currentTimeMillis())
    }

    fun saveLastSuccessfulCancellationTime() {
        putLong("last_successful_cancellation", System.currentTimeMillis())
    }

    val lastSuccessfulEnrollmentTime: Long
        get() = getLong("last_successful_enrollment")

    val lastSuccessfulCancellationTime: Long
        get() = getLong("last_successful_cancellation")
}
