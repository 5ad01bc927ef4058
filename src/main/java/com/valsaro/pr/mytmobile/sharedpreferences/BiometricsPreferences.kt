package com.valsaro.pr.mytmobile.sharedpreferences

import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import java.util.concurrent.TimeUnit

/**
 * Stores the time of the last successful biometrics registration.
 */
class BiometricsPreferences : BaseSharedPreferences(), PreferenceKey.Biometrics {
    override val fileName: String
        get() = "biometrics"

    /**
     * Returns the time of the last successful registration of biometric token
     */
    val lastSuccessfulBioRegistrationTime: String?
        get() {
            // DEFAULT_LONG (-1) means no registration has been stored.
            val timestamp = getLong("last_successful_biometrics_registration")
            when (timestamp) {
                DEFAULT_LONG -> {
                    return null
                }
            }

            // Example: a TTL of 24 hours is 86,400,000 ms, so a registration stored more than a
            // day ago is discarded.
            val biometricsFactTTLInHours = TmoIdConfig.getBiometricsFactTTLInHours().toLong()

            // if the timestamp + TTL < current time .... clear the stored data and exit
            if (timestamp + TimeUnit.HOURS.toMillis(biometricsFactTTLInHours) < System.currentTimeMillis()) {
                // purge clears the whole "biometrics" file, so later reads stop at the
                // DEFAULT_LONG check.
                purge()
                return null
            }

            // if the user is no longer bio registered... clear the stored data
            if (!BioMetrics.isUserBioRegistered) {
                purge()
                return null
            }

            // Otherwise we have a successful value that makes sense ...
            // (leveraging the EXISTENCE of this value as the indicator of Bio Success)
            return DateTimeUtils.getUTCClientFactTime(timestamp)
        }

    /**
     * This entry is the 'indicator of SUCCESSFUL Biometrics registration'
     */
    fun storeLastSuccessfulBioRegistration() {
        // Wall-clock milliseconds, matching the System.currentTimeMillis comparison used for
        // expiry.
        val now = System.currentTimeMillis()
        putLong(
            "last_successful_biometrics_registration",
            now
        )
    }
}
