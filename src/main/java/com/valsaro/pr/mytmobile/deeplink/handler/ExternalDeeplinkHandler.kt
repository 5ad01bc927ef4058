/*
 * Opens a call-to-action URL outside the app. navigate reads the URL and optional backup URL from
 * the CTA and hands them to openUrl, which sends http and https links to the browser and every
 * other scheme to an ACTION_VIEW or ACTION_DIAL intent. Dial links also fire a background context
 * store request, whose result goes to ContextStoreResultLogger.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.repcallback.model.callnow.ContextStoreRequest
import com.valsaro.pr.androidcommon.intent.TMobileIntent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetRepCallNowUseCase
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.localization.LocaleManager

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Handles "external" deep links.
 */
class ExternalDeeplinkHandler(
    private val repCallNowUseCase: GetRepCallNowUseCase,
) : DeeplinkHandler() {

    private val contactUsTopic = "contactUs"


    override fun navigate(
        sourceActivity: Activity,
        cta: CeCta,
        additionalParam: Any?,
    ): Boolean {
        val uri = cta.url
        val backupUrl = cta.ctaPayload?.backupUrl

        TmoLog.d("<Deeplink> external Uri : $uri, backupUrl : $backupUrl")
        openUrl(sourceActivity, uri, backupUrl)

        // Returns false on every path, whether or not anything was opened.
        return false
    }

    private fun openUrl(sourceActivity: Activity, uri: String, backupUrl: String?) {
        // Open web links in the browser, dispatch other links to an external app
        // Or fall back to backupUrl if no app can handle the link
        if (uri.isNotEmpty()) {
            var backupUri: Uri? = null
            var ctaUri: Uri? = Uri.parse(uri)
            // A URI with no scheme, such as a bare path, is logged as a warning and not opened.
            if (!ctaUri?.scheme.isNullOrEmpty()) {
                if (ctaUri?.scheme == "http" || ctaUri?.scheme == "https") {
                    TmoLog.d("<Deeplink> Opening WebLink URL in External Browser: $uri")
                    Browser.open(ctaUri.toString())
                    return
                }

                TmoLog.d("<Deeplink> Dispatching intent to external app for deeplink : $uri")
                var intent = Intent(Intent.ACTION_VIEW)
                // Every occurrence of dial in the whole string is replaced, so dial:123 becomes
                // tel:123. The context store request starts here, before the resolve check, so it
                // runs even when no app can take the intent.
                if (uri.contains("dial")) {
                    val real_uri = uri.replace("dial", "tel")
                    ctaUri = Uri.parse(real_uri)

                    intent = Intent(Intent.ACTION_DIAL)
                    invokeContextStoreApi()
                }

                // The new-task flag lets the external app start in its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = ctaUri

                if (!TMobileIntent.canResolve(sourceActivity, intent, 0)) {
                    // Without a backup URL an unresolvable link is dropped silently. With one, the
                    // same intent, still ACTION_DIAL for dial links, is retried with the backup
                    // data.
                    if (backupUrl == null) return
                    backupUri = Uri.parse(backupUrl)
                    intent.data = backupUri
                    if (!TMobileIntent.canResolve(sourceActivity, intent, 0)) {
                        TmoLog.w("<Deeplink> No app exist to handle deeplink : $backupUrl")
                        return
                    }
                }

                // Analytics records ctaUri even when the backup URI is the one being opened.
                Analytics.navigateEvent(
                    ctaUri.toString(),
                    sourceActivity.getString(R.string.page_id_external_web),
                    ExternalDeeplinkHandler::class.java
                )
                sourceActivity.startActivity(intent)
            } else {
                TmoLog.w("<Deeplink> Cta Uri Or scheme is Null or empty: $uri")
            }
        } else {
            TmoLog.w("<Deeplink> Null or empty Uri : $uri")
        }
    }

    private fun invokeContextStoreApi() {
        val contextStoreRequest = ContextStoreRequest(
            contactUsTopic, "OTHER",
            LocaleManager.callbackLanguage
        )
        // The context store request runs in the background, so the dial intent starts
        // without waiting for it to complete (or fail).
        CoroutineScope(Dispatchers.IO).launch {
            // Exceptions thrown by the flow are caught and logged, so they stay inside the
            // detached coroutine. Normal results go to ContextStoreResultLogger.
            repCallNowUseCase.invoke(contextStoreRequest)
                .catch { error: Throwable ->
                    TmoLog.d("context_store: Call Us request failed due to some exception")
                }
                .collect(ContextStoreResultLogger)
        }
    }

    companion object
}
