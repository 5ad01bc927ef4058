/*
 * Caches one Chrome configuration as a JSON string, plus an expiry time in epoch milliseconds, in
 * the CHROME_PREFS_FILE preferences. setUpdateTime sets the expiry from a TTL and shouldUpdate
 * compares it with the clock. removeChromeConfiguration resets the expiry to -1 and deletes the
 * JSON, so the next check asks for an update.
 */
package com.valsaro.datarepository.sharedpreferences

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ChromePreferences : BaseSharedPreferences() {

    override val fileName: String = "CHROME_PREFS_FILE"

    fun clearUpdateTime() = putLong(UPDATE_TIME_KEY, -1)

    fun getChromeConfiguration(): Chrome? {
        return sharedPreferences.getString(PREF_NAME, null)?.let { chromeJson ->
            try {
                // A JSON error is logged and, like a missing key, gives null.
                return@let json.decodeFromString<Chrome>(chromeJson)
            } catch (ex: Exception) {
                log("failure during getting data for key: $PREF_NAME")
            }
            return@let null
        }
    }

    fun removeChromeConfiguration() {
        log("removing stored chrome.")
        clearUpdateTime()
        remove(PREF_NAME)
    }

    fun setChromeConfiguration(chromeConfiguration: Chrome?) {
        try {
            val chromeJson = json.encodeToString(chromeConfiguration)
            editor.putString(PREF_NAME, chromeJson).apply()
        } catch (ex: Exception) {
            log("failure during saving data for key: $PREF_NAME")
        }
    }

    fun setUpdateTime(ttl: Long) {
        try {
            log("set next update Time.")
            // ttl is in seconds: a ttl of 300 stores now plus 300000 ms.
            putLong(UPDATE_TIME_KEY, System.currentTimeMillis() + (ttl * 1000))
        } catch (e: NumberFormatException) {
            TmoLog.e("CHROME set next update Time. FAILED. ${e.message}")
        }
    }

    fun shouldUpdate(): Boolean {
        val update = getLong(UPDATE_TIME_KEY)
        // -1 marks a cleared time, and an earlier timestamp means the TTL has passed.
        if (update == -1L || update < System.currentTimeMillis()) {
            return true
        }
        return false
    }
    companion object {
        const val PREF_NAME = "CHROME_PREF_NAME"
        const val UPDATE_TIME_KEY = "CHROME_UPDATE_TIME"
    }
}
