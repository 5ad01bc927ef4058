/*
 * Reads the auth feature flag on each call and passes loadUrl a mutable copy of the chosen
 * headers, with no domain or authentication check, on the calling coroutine's thread.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.utils.Commons
import com.valsaro.pr.mytmobile.utils.HeadersProvider
import kotlinx.coroutines.flow.firstOrNull

/**
 * Determines whether the web auth code headers or the default WebView headers should be used.
 * Then loads the URL.
 */
private suspend fun TMobileWebView.shouldLoadUrlCoroutine(url: String) {
    // The default headers are fetched up front even when the auth code headers end up being used.
    val headers = HeadersProvider.getWebViewHeaders()

    val feature = getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.TMO_WEBVIEW, Features.FeatureName.AUTH).firstOrNull()
    val flag =
        feature?.flags?.firstOrNull { it.flag == Features.FeatureFlagName.WEB_AUTH_CODE.flagName }

    // A missing feature, missing flag, or any action other than ON falls back to the default
    // headers.
    val shouldInjectWebAuthCodeHeaders =
        flag?.action == FeatureFlag.Action.ON && Commons.isWebAuthSupportedUrl(url)

    if (shouldInjectWebAuthCodeHeaders) {
        loadUrl(url, HeadersProvider.getWebViewAuthCodeHeaders().toMutableMap())
    } else {
        loadUrl(url, headers.toMutableMap())
    }
}
