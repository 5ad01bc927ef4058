package com.valsaro.pr.mytmobile.home

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.web.TMobileWebView
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the landing tab configured for the confirmation page shown in the web view,
 * or navigates the web view back when no landing tab is configured.
 */
internal class HomeActivityOnBackPressedClosure1x1x1x1(
    private val webView: TMobileWebView,
    private val cardConfig: Lazy<CardEngineConfig>,
    private val activity: HomeActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading the Lazy resolves the config on first back press, so it is not fetched until the
        // user actually navigates back.
        val config = cardConfig.value
        // A null URL or one with no configured landing tab yields null, which falls through to
        // plain web back navigation.
        val landingTab = config.getLandingTabOfConfirmationUrl(webView.url)
        if (landingTab != null) {
            activity.selectTabByCtaId(landingTab)
        } else {
            TmoLog.w("Confirmation landing tab not found")
            webView.goBack()
        }
    }
}
