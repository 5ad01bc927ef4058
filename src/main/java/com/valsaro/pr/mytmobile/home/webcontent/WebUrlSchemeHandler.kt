/*
 * Routes a URL from web content to a matching action: dial, SMS, email, in-app deep-link
 * navigation, or a card-engine CTA fallback. isSupportedSchema classifies the URL by
 * case-insensitive prefix and stores the result in schema, and handle then dispatches on that
 * stored value. Intent actions go through launchIntent, which only starts an activity the package
 * manager can resolve. The navigation paths cast context to Activity, so they need an Activity
 * context.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.core.net.toUri
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.deeplink.CampaignID
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WebUrlSchemeHandler(val context: Context, val url: String): KoinComponent {
    private val fusionReporter: AsyncFusionReporter by inject()
    private val deeplinkManager: DeeplinkManager by inject()

    companion object Schemas {
        const val HTTP = "http"
        const val HTTPS = "https"
        const val SMS = "sms"
        const val TEL = "tel"
        const val MAIL = "mailto"
        const val UNIVERSAL_LINK = "https://www.carrier.example/tmoapp/"
    }

    /**
     * Campaign and analytics reporting run before navigation, so they happen before the Activity
     * cast.
     */
    private fun handleTmoAppLink() {
        // change to Uri
        val deeplinkUrl: Uri = Uri.parse(url)
        CampaignID.setCampaignID(deeplinkUrl)
        Analytics.deepLinkEvent(deeplinkUrl, WebUrlSchemeHandler::class.java)
        fusionReporter.reportDeepLinkAction(deeplinkUrl)

        deeplinkManager.navigateToPage(context as Activity, deeplinkUrl)
    }
    /**
     * Written by isSupportedSchema; while it is null, handle falls through to navigateToCta.
     */
    @VisibleForTesting
    var schema: String? = null

    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SEND)
        // The parsed recipient string goes in as a single array element, and the rfc822 type
        // targets mail apps.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(MailTo.parse(url).to))
        intent.type = "message/rfc822"
        launchIntent(intent)
    }


    private fun navigateToCta() {
        // Wraps the raw URL as the CTA target, with empty or null values for the other fields.
        deeplinkManager.navigateToPage(context as Activity, CeCta("", null, url), null, "")
    }

    private fun sendSms() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = url.toUri()
        launchIntent(intent)
    }

    private fun launchIntent(intent: Intent) {
        TmoLog.d("<Deeplink> Launching Intent: ${intent.action}")

        // startActivity would throw for an intent that nothing resolves, so such an intent is
        // logged and dropped instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            TmoLog.e ("<Deeplink> Launching Intent: ${intent.action} FAILED!")
        }
    }

    /**
     * isSupportedSchema must run first. For example, "SMS:123" sets schema to "sms" and reaches
     * sendSms, while an unmatched URL leaves schema null and goes to navigateToCta.
     */
    fun handle() {
        when (schema) {
            "tmoapp" -> handleTmoAppLink()
            "mailto" -> sendEmail()
            "tel" -> handleTel()
            "sms" -> sendSms()
            else -> navigateToCta()
        }
    }

    @VisibleForTesting
    fun handleTel() {
        val intent = Intent(Intent.ACTION_DIAL, url.toUri())
        launchIntent(intent)
    }

    /**
     * True only when the URL starts with none of the listed prefixes, compared ignoring case.
     */
    fun isNonTmoDeepLink(): Boolean {
        return !(url.startsWith(SMS, ignoreCase = true)
                    || url.startsWith(TEL, ignoreCase = true)
                    || url.startsWith(MAIL, ignoreCase = true)
                    || url.startsWith("tmoapp", ignoreCase = true)
                    || url.startsWith(UNIVERSAL_LINK, ignoreCase = true)
                    || url.startsWith(HTTP, ignoreCase = true)
                    || url.startsWith(HTTPS, ignoreCase = true))
    }

    fun isSupportedSchema(): Boolean {
        var isSupportedSchema: Boolean = true

        // Branch order matters. The universal link begins with https, so it is tested before the
        // web branch in order to map to "tmoapp". The HTTP prefix also matches https URLs.
        when {
            url.startsWith(SMS, ignoreCase = true) -> schema = SMS
            url.startsWith(TEL, ignoreCase = true) -> schema = TEL
            url.startsWith(MAIL, ignoreCase = true) -> schema = MAIL
            url.startsWith("tmoapp", ignoreCase = true) ||
                    url.startsWith(UNIVERSAL_LINK, ignoreCase = true) -> schema = "tmoapp"
            // plain web links are not a supported schema
            url.startsWith(HTTP, ignoreCase = true) ||
                    url.startsWith(HTTPS, ignoreCase = true) -> isSupportedSchema = false
        }

        // An unmatched URL still returns true with schema unchanged, so handle sends it to
        // navigateToCta.
        return isSupportedSchema
    }
}
