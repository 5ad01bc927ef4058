/*
 * Stamps the time of the last successful biometric registration and later reports it as a UTC fact
 * time while it is still fresh.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

import java.util.concurrent.TimeUnit

class BiometricsPreferences : BaseSharedPreferences(), PreferenceKey.Biometrics {
    override val fileName: String get() = "biometrics"

    /**
     * A stored -1 gives null. Otherwise the stamp is reported only while the stamp plus
     * biometricFactTtl hours is at or after now and the user is bio-registered; for example, a ttl
     * of 24 keeps it for a day. If not, purge() runs and null is returned.
     */
    fun lastSuccessfulBioRegistrationTime(biometricFactTtl: Int): String? {
        val lastSuccessfulRegistrationTime = getLong("last_successful_biometrics_registration")

        if (lastSuccessfulRegistrationTime == -1L) {
            return null
        }

        return if (
            (TimeUnit.HOURS.toMillis(biometricFactTtl.toLong()) + lastSuccessfulRegistrationTime) >= System.currentTimeMillis() && BioMetrics.isUserBioRegistered
        ) {
           DateTimeUtils.getUTCClientFactTime(lastSuccessfulRegistrationTime)
        } else {
            purge()
            null
        }
    }

    fun storeLastSuccessfulBioRegistration() {
        putLong("last_successful_biometrics_registration", System.currentTimeMillis())
    }
}
