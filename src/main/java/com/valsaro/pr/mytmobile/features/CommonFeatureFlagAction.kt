/*
 * Sends the actionable FeatureFlagAction cases to their screens. A Browser URL goes to
 * Browser.open, a WebView URL goes to TmoWebViewActivity with a caller-supplied title and page id,
 * and an Outage goes to OutageActivity.
 */
package com.valsaro.pr.mytmobile.features

import android.content.Context
import com.valsaro.pr.mytmobile.TmoWebViewActivity
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.error.outage.OutageActivity

class CommonFeatureFlagAction {
    fun launchExternalWeb(
        browser: FeatureFlagAction.Browser
    ) {
        Browser.open(browser.url)
    }

    fun launchWebView(context: Context, webView: FeatureFlagAction.WebView, title: String, pageId: String) {
        TmoWebViewActivity.show(context = context, url = webView.url, title = title, pageId = pageId)
    }

    fun showOutage(context: Context, outage: FeatureFlagAction.Outage) {
        OutageActivity.showOutage(
            context = context,
            feature = outage.featureOutage,
            abTestValue = outage.featureName
        )
    }
}
