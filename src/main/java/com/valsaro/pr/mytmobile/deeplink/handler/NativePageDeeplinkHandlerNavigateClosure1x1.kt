/*
 * Runs as a suspending block on a coroutine scope to open a web deeplink. It first checks the URL
 * against the allow list in the handler's loaded config, then chooses a navigation path based on
 * which callback interface the source activity implements. Both paths do their UI work on the main
 * dispatcher and then set isNavigationSuccessful to true. A rejected URL or an activity without
 * either interface leaves the flag untouched.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.os.Bundle
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.home.OnNavigateCallback
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens an allow-listed web URL through the navigation callback of the source activity.
 */
internal class NativePageDeeplinkHandlerNavigateClosure1x1(
    private val url: String,
    private val handler: NativePageDeeplinkHandler,
    private val sourceActivity: Activity,
    private val additionalParam: Any?,
    private val cta: CeCta,
    private val isNavigationSuccessful: AtomicReference<Boolean?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // loadConfig is invoked on every run of this block to obtain the allow list.
        val isAllowListedUrl = Browser.isUrlAllowedListed(
            url,
            handler.loadConfig.invoke().allowedList
        )
        if (!isAllowListedUrl) {
            TmoLog.d("<Deeplink> TMO Web not allowed URL: $url")
            // Returning here skips both navigation paths, and the shared flag is never written.
            return
        }

        // OnNavigateCallback is checked first, so an activity implementing both interfaces always
        // takes this path.
        if (sourceActivity is OnNavigateCallback) {
            // If additionalParam is null or not a Bundle, an empty Bundle is used; getString then
            // returns null and the tab step is skipped.
            val passArgumentMap: Bundle = additionalParam as? Bundle ?: Bundle()
            TmoLog.d("<Deeplink> TMO Web URL path: $url, bundle: $passArgumentMap")
            // A tab is opened only for a non-blank "tab_page" value. The web content fragment
            // below is pushed whether or not a tab was opened.
            passArgumentMap.getString("tab_page")?.takeIf { it.isNotBlank() }?.let { tabPage ->
                val webCtaPayload = DeeplinkManager.getWebCtaPayload(
                    passArgumentMap.getString("title"),
                    passArgumentMap.getString("url")
                )
                handler.openTabFromCta(sourceActivity, tabPage, webCtaPayload)
            }
            // withContext suspends until the closure finishes on the main thread, so the flag
            // below is set only after that work returns.
            withContext(
                Dispatchers.Main,
                NativePageDeeplinkHandlerNavigateClosure1x1x1(
                    handler,
                    sourceActivity,
                    WebContentFragment.newInstance(cta), cta
                )
            )
            isNavigationSuccessful.set(true)
        } else if (sourceActivity is NavigateToFragmentCallback) {
            // When the caller passed a Bundle, that same object is modified: it gains the cta and
            // a "web_page" page type before it reaches the fragment callback.
            val bundle: Bundle = additionalParam as? Bundle ?: Bundle()
            bundle.putParcelable("cta", cta)
            bundle.putString(
                "page_type",
                "web_page"
            )
            withContext(
                Dispatchers.Main,
                NativePageDeeplinkHandlerNavigateClosure1x1x3(handler, sourceActivity, bundle)
            )
            isNavigationSuccessful.set(true)
        } else {
            TmoLog.w("<Deeplink> Navigation failed for Web Page with cta: ${cta.ctaId}")
        }
    }
}
