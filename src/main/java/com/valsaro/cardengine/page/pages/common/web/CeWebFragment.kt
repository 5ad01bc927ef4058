/*
 * Base for fragments that show a CeWebView and implement the web client callback. Analytics page
 * views follow the fragment lifecycle: a view stops on pause and starts again on resume, both
 * keyed by the web view's currentUrl.
 */
package com.valsaro.cardengine.page.pages.common.web

import com.valsaro.cardengine.datarepository.analytics.CeAnalytics
import com.valsaro.cardengine.page.pages.common.ui.CeBaseFragment

import kotlin.time.ExperimentalTime

/**
 * [CeWebFragment]
 *
 * Basic fragment for displaying web content.
 */
@ExperimentalTime
abstract class CeWebFragment : CeBaseFragment(), CeWebContentViewClient.WebClientCallback {

    /**
     * Subclasses assign this; while it is null, pause and resume send no analytics.
     */
    var webView: CeWebView? = null

    override fun onPause() {
        super.onPause()

        // Copied to a local so the null check smart-casts the mutable property.
        val view = webView
        if (view != null) {
            // javaClass is the concrete subclass, so events are tagged with the actual fragment
            // type.
            CeAnalytics.webPageViewStop(
                view.currentUrl,
                javaClass,
                view.currentUrl
            )
        }
    }

    override fun onResume() {
        super.onResume()

        val view = webView
        if (view != null) {
            CeAnalytics.webPageViewStart(
                view.currentUrl,
                javaClass,
                view.currentUrl
            )
        }
    }
}
