/*
 * Keeps one pending deeplink, stored as a URI string or a parsed CTA object, together with the
 * time it was saved. Both save methods stamp the current time. isDeeplinkExpired compares that
 * stamp with a four-hour lifetime, so a link read after that window counts as expired.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import java.text.DateFormat

class DeeplinkSharedPreference : BaseSharedPreferences() {
    override val fileName = "deeplink_db"

    /**
     * Blank or missing text gives null rather than an empty Uri.
     */
    val deeplinkUri: Uri?
        get() {
            val data = deeplinkString
            return if (!Verify.isEmpty(data)) Uri.parse(data) else null
        }

    val deeplinkString: String?
        get() = getString("uri")

    val deepLinkCta: CeCta?
        get() = getParsedObject("cta", CeCta::class.java)

    @VisibleForTesting
    val deeplinkCreatedTime: Long
        get() = getLong("created_time")

    /**
     * Example: a link saved five hours ago gives a difference of 18,000,000 ms, which exceeds
     * 14,400,000, so it is expired; a stored time of -1 also counts as expired.
     */
    val isDeeplinkExpired: Boolean
        get() {
            val savedTime = deeplinkCreatedTime
            if (savedTime != -1L) {
                val format = DateFormat.getDateTimeInstance()
                // Deeplink time to live: four hours in milliseconds
                val expTime = 14400000L
                TmoLog.d("<Deeplink> isDeeplinkExpired Deeplink TTL: ${format.format(expTime)}")

                val difference = System.currentTimeMillis() - savedTime
                TmoLog.d("<Deeplink> isDeeplinkExpired total Time Diff: ${format.format(difference)}")

                return difference > expTime
            }
            return true
        }

    val isForceDeeplink: Boolean
        get() = getBoolean("force_deeplink", false)

    /**
     * The URI and the CTA share one timestamp, so saving either one restarts the lifetime of both.
     */
    fun saveDeeplinkUri(uri: Uri) {
        putString("uri", uri.toString())
        saveDeeplinkCreatedTime()
    }

    fun saveDeeplinkCta(cta: CeCta) {
        putParsedObject("cta", cta)
        saveDeeplinkCreatedTime()
    }

    @VisibleForTesting
    fun saveDeeplinkCreatedTime() {
        val currentTime = System.currentTimeMillis()
        TmoLog.d(
            "<Deeplink> Saving deeplink created time to prefs DB: ${DateFormat.getDateTimeInstance().format(currentTime)}",
        )
        putLong("created_time", currentTime)
    }

    fun setForceDeeplink(value: Boolean) {
        putBoolean("force_deeplink", value)
    }
}
