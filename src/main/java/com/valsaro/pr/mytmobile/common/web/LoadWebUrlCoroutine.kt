/*
 * Loads a URL into the web view with headers chosen by domain and session. It sends no headers
 * outside the header-enrichment allow list and only telemetry headers when unauthenticated.
 * Otherwise it sends the caller's headers, or web auth code headers when that flag is on for a
 * supported URL.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.utils.Commons
import com.valsaro.pr.mytmobile.utils.HeadersProvider
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun TMobileWebView.loadWebUrlCoroutine(url: String, headers: Map<String, String>, telemetryHeaders: Map<String, String>) {
    val config = loadConfig()
    if (!Browser.shouldInjectHeadersToURL(url, config.allowedList.web.domainHeaderEnrichmentAllowedList)) {
        TMobileThread.runOnUiThread { loadUrl(url) }
        return
    }

    if (!authMode.isAuth()) {
        TMobileThread.runOnUiThread { loadUrl(url, telemetryHeaders.toMutableMap()) }
        return
    }

    // Takes only the first emission of the features flow; a null feature or absent flag keeps the
    // caller's headers.
    val feature = getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.TMO_WEBVIEW, Features.FeatureName.AUTH).firstOrNull()
    val flag =
        feature?.flags?.firstOrNull { it.flag == Features.FeatureFlagName.WEB_AUTH_CODE.flagName }

    var injectedHeaders = headers
    if (flag?.action == FeatureFlag.Action.ON && Commons.isWebAuthSupportedUrl(url)) {
        injectedHeaders = HeadersProvider.getWebViewAuthCodeHeaders()
    }

    // An empty map stops the load after logging, so an authenticated page never loads without
    // headers.
    if (injectedHeaders.isEmpty()) {
        TmoLog.e("No headers to inject for Authenticated web page! $url")
        return
    }

    TMobileThread.runOnUiThread { loadUrl(url, injectedHeaders.toMutableMap()) }
}
