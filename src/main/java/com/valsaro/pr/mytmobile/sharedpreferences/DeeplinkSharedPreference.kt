/*
 * Keeps one pending deeplink URI and the time it was saved in the "deeplink_db" file. Saving a URI
 * also stamps the current time, and isDeeplinkExpired measures the age of that stamp against a TTL
 * taken from DeeplinkConfig.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import android.net.Uri
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.deeplink.config.DeeplinkConfig

class DeeplinkSharedPreference : BaseSharedPreferences() {

    override val fileName: String get() {
        return "deeplink_db"
    }

    fun saveCreatedTime() {
        val createdTime = System.currentTimeMillis()
        TmoLog.d(
            "<Deeplinks> Saving deeplink created time to prefs DB: %d",
            createdTime
        )
        putLong("created_time", createdTime) // in milli seconds
    }

    /**
     * time stamp
     */
    fun getCreatedTime(): Long {
        return getLong("created_time")
    }

    fun getUri(): String? {
        return getString("uri")
    }

    /**
     * The stamp is written after the URI, so every save restarts the expiry clock.
     */
    fun saveDeeplinkUri(uri: Uri) {
        putString("uri", uri.toString())
        saveCreatedTime()
    }

    /**
     * Returns null when Verify.isEmpty reports the stored string as empty.
     */
    fun getDeeplinkUri(): Uri? {
        val deeplinkString = getUri()
        return if (!Verify.isEmpty(deeplinkString)) {
            Uri.parse(deeplinkString)
        } else
            null
    }

    /**
     * The TTL is multiplied by 1000 to compare it with the millisecond difference. For example, a
     * TTL of 300 gives 300000 ms, so a link saved 400000 ms ago has expired. A created time of -1,
     * meaning none was saved, also counts as expired.
     */
    fun isDeeplinkExpired(): Boolean {
        val createdTime = getCreatedTime()
        return if (createdTime != -1L) {
            val deeplinkTtl = (DeeplinkConfig.getDeeplinkTtl()) * 1000
            TmoLog.d("<Deeplinks> isDeeplinkExpired Deeplink TTL : %d", deeplinkTtl)
            val timeDiff = System.currentTimeMillis() - createdTime
            TmoLog.d("<Deeplinks> isDeeplinkExpired total Time Diff : %d", timeDiff)
            timeDiff > deeplinkTtl
        } else true
    }
}
