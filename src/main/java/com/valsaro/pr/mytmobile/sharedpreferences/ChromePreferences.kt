/*
 * Stores the server Chrome configuration as JSON under "CHROME_CONFIG", together with an expiry
 * time in "update_time". getChromeConfiguration parses and caches it, falling back to a bundled
 * default when nothing is stored. setChromeConfiguration writes a new configuration, sets its
 * expiry and drops the cache, so the next read parses again. shouldUpdate compares the expiry with
 * now, and -1 forces an update.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.model.chrome.Chrome
import com.valsaro.pr.mytmobile.utils.AppPreferences

class ChromePreferences : BaseSharedPreferences(), PreferenceKey.Chrome {

    override val fileName: String
        get() = "CHROME_CONFIG_DB"

    private var chromeConfiguration: Chrome? = null

    fun resetUpdateTime() {
        putLong("update_time", -1L)
    }

    /**
     * ttl counts seconds: a ttl of 3600 gives now + 3,600,000 ms, while a null ttl gives now, so
     * shouldUpdate turns true at once. If parsing throws, nothing is stored.
     */
    fun setNextUpdateTime(chromeConfiguration: Chrome) {
        try {
            TmoLog.d("<Chrome> set next update Time.")
            val hours = chromeConfiguration.ttl?.toLong()

            // Our TTL is stored in seconds... convert to milliseconds
            val chromeUpdateTimeDifference = (hours ?: 0L) * 1000

            // Add the difference to the current time so we can save it
            putLong("update_time", System.currentTimeMillis() + chromeUpdateTimeDifference)
        } catch (e: NumberFormatException) {
            TmoLog.e("<Chrome> set next update Time. FAILED. " + e.message)
        }

    }

    fun getChromeConfiguration(): Chrome? {

        val string = getString("CHROME_CONFIG", "")
        if (chromeConfiguration == null) {
            if (!Verify.isEmpty(string)) {
                TmoLog.d("<Chrome> using server chrome")
                chromeConfiguration = AppInstances.sharedGsonInstance.fromJson(string, Chrome::class.java)
            } else {
                TmoLog.d("<Chrome> using default chrome")
                // The default is cached but not stored, so update_time still decides when to
                // refetch.
                chromeConfiguration = AppInstances.sharedGsonInstance.fromJson(AppPreferences.loadDefaultChromeJson(), Chrome::class.java)
            }
        }
        return chromeConfiguration
    }

    fun removeChromeConfiguration() {
        TmoLog.d("<Chrome> removing stored chrome.")
        chromeConfiguration = null
        // Resetting the time to -1 makes the next shouldUpdate return true.
        resetUpdateTime()
        remove("CHROME_CONFIG")
    }

    fun setChromeConfiguration(chromeConfiguration: Chrome?) {
        TmoLog.d("<Chrome> save.")
        val chromeJsonString = AppInstances.sharedGsonInstance.toJson(chromeConfiguration)
        // A null configuration leaves the previous update_time in place.
        if (chromeConfiguration != null) {
            setNextUpdateTime(chromeConfiguration)
        }
        putString("CHROME_CONFIG", chromeJsonString)
        this.chromeConfiguration = null
    }

    fun shouldUpdate(): Boolean =
        with(getLong("update_time")) {
            // -1 is also what getLong returns for a missing key, so a time that was never set
            // triggers an update too.
            if (this == -1L) {
                TmoLog.d("<Chrome> should update: TRUE. No value was stored.")
                true
            } else {
                TmoLog.d("<Chrome> should update: %b", this < System.currentTimeMillis())
                this < System.currentTimeMillis()
            }
        }

    companion object
}
