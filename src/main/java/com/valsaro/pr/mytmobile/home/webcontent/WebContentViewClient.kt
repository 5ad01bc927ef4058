/*
 * Decides, for each URL a WebView tries to open, whether the app handles it natively or lets the
 * WebView load it, and reports page lifecycle and errors to a WebClientCallback. filterUrl runs an
 * ordered chain of checks and returns true on the first hit: a decoded non-URL "adobeorg" marker,
 * the login-intercept regex, the 2FA marker, commerce, upgrade and PLP paths, a Google One scope,
 * the allowed list, then supported URL schemes. The regexMatch flag stops silent auth and 2FA from
 * firing again until onPageFinished or resetRegexMatch clears it. acrValues carries acr_values
 * from handleTwoFactor into the next storeOAuthParams. The compiled login pattern and the Google
 * sign-in flag live in the companion object, so every instance shares them.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import com.valsaro.core.common.LocaleProviderImpl
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.googleoauth.GoogleIdentitySignIn
import com.valsaro.pr.mytmobile.preferences.shared.OAuthPreferences
import com.valsaro.pr.mytmobile.test.TestJsonHelper
import com.valsaro.pr.mytmobile.utils.TmoSSLIgnoreWebClient
import org.koin.core.component.KoinComponent
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * View Client to handle filtering URLs and determining how to load the content for each url.
 * each time a url matches the loginInterceptFilter, a WebViewClient callback method is invoked.
 *
 * If the URL should be opened outside the host application, we open the default
 * browser with it.
 *
 * Otherwise, the UI Components will have the opportunity to load the URL by themselves
 */
class WebContentViewClient(
    private val webClientCallback: WebClientCallback,
    private val config: Config,
    private val oAuthPreferences: OAuthPreferences,
    private val commerceFeature: Feature?
) : TmoSSLIgnoreWebClient(), KoinComponent {

    /**
     * Shared by all instances: the pattern is compiled from the first instance's config only, so
     * later instances keep that regex even if their loginInterceptFilter differs.
     */
    companion object {
        var googleSignInInProgress = false
        var loginInterceptPattern: Pattern? = null
    }

    private val eventCallback: WebClientCallback = webClientCallback
    /**
     * Makes the onPageFinished callback fire once per onPageStarted, even when the WebView reports
     * several finishes for one load.
     */
    private var pageFinished = false
    /**
     * Set by handleTwoFactor (null when the URL has no acr_values) and consumed once by
     * storeOAuthParams.
     */
    private var acrValues: String? = null
    /**
     * A Matcher holds state, so each instance gets its own over the shared pattern, and
     * shouldSilentAuth resets it for each URL.
     */
    private var hardLoginMatcher: Matcher? = null
    /**
     * True once silent auth or 2FA has fired; while it is set, filterUrl skips both checks, so
     * redirects during that flow do not trigger them again.
     */
    @VisibleForTesting
    var regexMatch: Boolean = false

    init {
        // Locking on the class makes the null check and the compile one atomic step when instances
        // are created on different threads.
        synchronized(WebContentViewClient::class.java) {
            if (loginInterceptPattern == null) {
                loginInterceptPattern = Pattern.compile(
                    config.regex.loginInterceptFilter
                )
            }
            // The empty input only creates the matcher; real input arrives through reset(url).
            hardLoginMatcher = loginInterceptPattern?.matcher("")
        }
    }

    /**
     * Both overloads go through filterUrl; returning true cancels the WebView's own load of the
     * URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        return filterUrl(view?.context, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return filterUrl(view?.context, url)
    }

    /**
     * Stores the query parameters of the url as web-oauth params, with scope and acr_values decoded.
     * @param url url that triggered the silent authentication
     * */
    private fun storeOAuthParams(url: String) {
        val uri = Uri.parse(url)
        TmoLog.d("<TmoAppWeb>  getUrlParameters. url: $url")
        // Query parameter names form a set, so a repeated name keeps only its first value; a name
        // with no value maps to an empty string.
        val map = uri.queryParameterNames.map { it to (uri.getQueryParameter(it) ?: "") }.toMap().toMutableMap()
        // getQueryParameter has already decoded once, so this is a second decode:
        // scope=openid%2520profile becomes "openid%20profile" and then "openid profile".
        map["scope"] = Uri.decode(map["scope"])
        // acr_values saved by an earlier 2FA URL replaces any acr_values on this URL.
        if (acrValues != null) {
            map["acr_values"] = Uri.decode(acrValues)
            acrValues = null //reset acr_values to initial empty state when that was consumed.
        }
        oAuthPreferences.saveWebOAuthParams(map.toMap())
    }

    private fun handleGoogleSignIn(url: String) {
        // Set before the callback, so Google One URLs that arrive during sign-in are swallowed by
        // filterUrl instead of starting sign-in again.
        googleSignInInProgress = true
        // A missing state parameter is passed on as an empty string.
        val msisdnState = Uri.parse(url).getQueryParameter("state") ?: ""
        GoogleIdentitySignIn.msisdnState = msisdnState
        eventCallback.onGoogleSignIn()
        TmoLog.d("<TmoAppWeb>  native google sign-in triggered, msisdnState: $msisdnState")
    }

    /**
     * Handles the silent authentication process when triggered by matching a specific URL pattern.
     */
    private fun triggerSilentAuth() {
        eventCallback.onRegexMatch()
        // Set after the callback; filterUrl skips silent auth and 2FA from here until the page
        // finishes or resetRegexMatch runs.
        regexMatch = true
        TmoLog.d("<TmoAppWeb>  silent authentication triggered")
    }

    /**
     * Handles 2FA related authentication process.
     */
    private fun handleTwoFactor(url: String) {
        // Uses the decoded redirectUri when it is present and non-empty; otherwise the 2FA URL
        // itself is reloaded.
        val redirectUrl: String = Uri.parse(url)
            .getQueryParameter("redirectUri")
            ?.takeIf { it.isNotEmpty() }
            ?: url
        acrValues = Uri.parse(url).getQueryParameter("acr_values")
        // Query decoding turns '+' into a space; this restores it, so a redirectUri of a+b is
        // passed on as a+b.
        val finalRedirectUrl = redirectUrl.replace(" ", "+")
        TmoLog.d("<TmoAppWeb>  URL: $url -> matched twoFactor pattern, triggering twoFactor and reloading with redirectUrl: $finalRedirectUrl and acrValue: $acrValues")
        eventCallback.onTwoFactorRegexMatch(finalRedirectUrl, acrValues)
        regexMatch = true
    }

    /**
     * Plain substring test, so the marker also counts when it appears in a query or fragment.
     */
    private fun isEvdeDexUrl(url: String): Boolean {
        return url.contains("evdedex")
    }

    private fun isLogoutUrl(url: String): Boolean {
        return url.contains("https://logout/")
    }

    /**
     * Branch order matters: a URL matching several checks is handled only by the first one, e.g. a
     * 2FA URL that also matches the login regex goes to silent auth.
     */
    @VisibleForTesting
    fun filterUrl(context: Context?, url: String?): Boolean {

        // A null URL is left to the WebView.
        if (url == null) return false

        if (isAdobeOrgUrl(url)) {
            return true
        }

        // With regexMatch already true, a second matching URL falls through to the later checks
        // and may load normally.
        if (!regexMatch && shouldSilentAuth(url)) {
            // Only URLs on this sign-in path have their OAuth params saved; other regex matches
            // trigger auth without saving anything.
            if (url.contains("account.carrier.example/signin")) {
                storeOAuthParams(url)
            }
            triggerSilentAuth()
            return true
        }

        if (!regexMatch && should2FA(url)) {
            handleTwoFactor(url)
            return true
        }

        if (isAalUrl(url)) {
            openCommerceNativeFlow()
            return true
        }

        // Upgrade and PLP share the query requirement and feature flag and differ only in
        // intercept list and deeplink; a URL matching both goes to upgrade. A missing deeplink
        // config is sent as an empty string.
        if (isNativeUpgradeUrl(url)) {
            val upgradeDeeplink = config.webViewConfig.nativeUpgradeConfig?.nativeUpgradeDeeplink ?: ""
            val nativeFeature = "upgrade"
            openCommerceNativeUpgrade(upgradeDeeplink, nativeFeature, url)
            return true
        }

        if (isNativePlpUrl(url)) {
            val upgradeDeeplink = config.webViewConfig.nativeUpgradeConfig?.nativePLPDeeplink ?: ""
            val nativeFeature = "plp"
            openCommerceNativeUpgrade(upgradeDeeplink, nativeFeature, url)
            return true
        }
        if (isGoogleOneUrl(url)) {
            // While sign-in is in progress a repeat URL still returns true, so it is blocked
            // without a second sign-in.
            if (!googleSignInInProgress) {
                handleGoogleSignIn(url)
            }
            return true
        }

        // URLs outside the allowed list leave the app and open in the browser.
        if (!Browser.isUrlAllowedListed(url, config.allowedList)) {
            TmoLog.d("<TmoAppWeb>  URL: $url is NOT allowed_listed with configuration launching default browser")
            Browser.open(url)
            return true
        } else {
            // With a null context the scheme check is skipped and the URL falls through to the
            // WebView.
            context?.let {
                val webUrlSchemeHandler = WebUrlSchemeHandler(it, url)
                if (webUrlSchemeHandler.isSupportedSchema()) {
                    // The external-link callback runs before handle(), so the host is told before
                    // the link is dispatched.
                    if (webUrlSchemeHandler.isNonTmoDeepLink()) {
                        eventCallback.onExternalLinkHandled()
                    }
                    webUrlSchemeHandler.handle()
                    return true
                }
            }
        }

        // host application did not need to handle this URL, continue loading URL.
        TmoLog.d("<TmoAppWeb>  host application did NOT need to handle $url, letting webview continue loading URL.")
        return false
    }

    private fun isGoogleOneUrl(url: String): Boolean {
        return url.contains("https://www.googleapis.com/auth/subscriptions.thirdparty.googleone")
    }

    private fun openCommerceNativeFlow() {
        eventCallback.loadCommerceNativeFlow()
    }

    private fun openCommerceNativeUpgrade(redirectionUrl: String, feature: String, deeplinkUrl: String) {
        eventCallback.loadCommerceNativeUpgrade(redirectionUrl, feature, deeplinkUrl)
    }

    @VisibleForTesting
    fun isAdobeOrgUrl(url: String): Boolean {
        // Decoding first lets an encoded marker count; a malformed escape such as "%zz" throws
        // IllegalArgumentException and the raw URL is used instead.
        val decode = try {
            URLDecoder.decode(url, StandardCharsets.UTF_8.name())
        } catch (e: IllegalArgumentException) {
            url
        }
        val isValidUrl = URLUtil.isValidUrl(decode)
        val isUrl = isValidUrl && Patterns.WEB_URL.matcher(decode).matches()
        return if (isUrl.not()) {
            decode.contains("adobeorg")
        } else {
            false
        }
    }

    private fun isAalUrl(url: String): Boolean {
        // Spanish locale, a missing configured path, or an "aal" flag that is absent or not ON
        // each yield false.
        if (LocaleProviderImpl().isSpanish()) return false

        val aalWebURLPath = config.webViewConfig.aalWebURLPath ?: return false
        val isAalURL = url.contains(aalWebURLPath)

        TmoLog.d("<TmoAppWeb>  AAL URL: $url, is MATCHING: $isAalURL")

        val isAalFeatureEnabled = commerceFeature?.flags?.firstOrNull { it.flag == "aal" }?.action == FeatureFlag.Action.ON
        TmoLog.d("<TmoAppWeb>  AAL Feature enabled: $isAalFeatureEnabled")

        return (isAalURL && isAalFeatureEnabled)
    }

    private fun isNativeUpgradeUrl(url: String): Boolean {
        if (LocaleProviderImpl().isSpanish()) return false

        val isUpgradeURL =
            config.webViewConfig.nativeUpgradeConfig?.nativeUpgradeInterceptUrl?.any { url.contains(it) } == true
        // Pairs are compared as raw "k=v" strings in any order: a required "a=1" passes for
        // "?b=2&a=1" but fails for "?a=10". The requirement comes from the part after '?' in the
        // config value; when there is none, the set is empty and containsAll is true.
        val currentQueryParameters = Uri.parse(url).query?.split("&")?.toSet() ?: emptySet()
        val upgradeQueryParameters =
            config.webViewConfig.nativeUpgradeConfig?.nativeUpgradeInterceptQueryParams?.let { Uri.parse(it).query }
                ?.split("&")
                ?.toSet() ?: emptySet()
        val hasNecessaryQueryParameters = currentQueryParameters.containsAll(upgradeQueryParameters)
        val isUpgradeFeatureEnabled =
            commerceFeature?.flags?.firstOrNull {
                it.flag == Features.FeatureFlagName.NATIVE_BROWSE_FIRST.flagName
            }?.action == FeatureFlag.Action.ON
        TmoLog.d("<TmoAppWeb>  Upgrade Feature enabled: $isUpgradeFeatureEnabled is MATCHING: $isUpgradeURL")
        return ((isUpgradeURL) &&
            hasNecessaryQueryParameters &&
            isUpgradeFeatureEnabled)
    }

    /**
     * Same rules as isNativeUpgradeUrl, but checked against the PLP intercept list.
     */
    private fun isNativePlpUrl(url: String): Boolean {
        if (LocaleProviderImpl().isSpanish()) return false
        val isPlpURL =
            config.webViewConfig.nativeUpgradeConfig?.nativePLPInterceptUrl?.any { url.contains(it) } == true
        val currentQueryParameters = Uri.parse(url).query?.split("&")?.toSet() ?: emptySet()
        val upgradeQueryParameters =
            config.webViewConfig.nativeUpgradeConfig?.nativeUpgradeInterceptQueryParams?.let { Uri.parse(it).query }
                ?.split("&")
                ?.toSet() ?: emptySet()
        val hasNecessaryQueryParameters = currentQueryParameters.containsAll(upgradeQueryParameters)
        val isUpgradeFeatureEnabled =
            commerceFeature?.flags?.firstOrNull {
                it.flag == Features.FeatureFlagName.NATIVE_BROWSE_FIRST.flagName
            }?.action == FeatureFlag.Action.ON
        TmoLog.d("<TmoAppWeb>  PLP Feature enabled: $isUpgradeFeatureEnabled is MATCHING  $isPlpURL")
        return (isPlpURL && hasNecessaryQueryParameters && isUpgradeFeatureEnabled)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        url?.let {
            // The test hook reports an error instead and leaves pageFinished unset.
            if (TestJsonHelper.shouldFailOnPageLoadFinished()) {
                eventCallback.onReceivedError(url, null, null)
            } else if (pageFinished.not()) {
                pageFinished = true
                eventCallback.onPageFinished(url)
            }
            // Cleared on every finish, so silent auth and 2FA can fire again on the next
            // navigation.
            regexMatch = false
            TmoLog.i("<TmoAppWeb>  URL onPageFinished: $it")
        }
        // The performance trace is closed even when url is null.
        TmoFirebasePerformance.onTmoWebViewTraceFinished()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        TmoLog.i("<TmoAppWeb>  URL onPageStarted: $url")

        TmoFirebasePerformance.onTmoWebViewTraceInitiated()
        TmoFirebasePerformance.addWebViewMetrics("webview_url", url ?: "error")

        eventCallback.onPageStarted()
        // Re-arms the single onPageFinished callback for this load.
        pageFinished = false
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        TmoLog.e("<TmoAppWeb>  ${request?.url}, error code: ${error?.errorCode}, description: ${error?.description}")
        TmoFirebasePerformance.addWebViewMetrics("webview_url", "error")
        // A null request is reported with an empty URL string.
        eventCallback.onReceivedError(request?.url?.toString() ?: "", request, error)
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Called for responses with an HTTP error status such as 404; only the metric, log and
        // callback are added here.
        TmoFirebasePerformance.addWebViewMetrics("webview_url", "error")
        super.onReceivedHttpError(view, request, errorResponse)
        TmoLog.w("<TmoAppWeb>  ${request?.url}, error code: ${errorResponse?.statusCode}, error reasonPhrase: ${errorResponse?.reasonPhrase}")
        eventCallback.onReceivedHttpError(request?.url?.toString() ?: "", request, errorResponse)
    }

    /**
     * Shared by all instances; until this runs, every later Google One URL is swallowed without
     * starting sign-in.
     */
    fun resetGoogleSignInOnProgress() {
        googleSignInInProgress = false
    }

    /**
     * Re-arms silent auth and 2FA without waiting for onPageFinished.
     */
    fun resetRegexMatch() {
        regexMatch = false
    }

    @VisibleForTesting
    fun should2FA(url: String): Boolean {
        // When 2FA is off in config, no URL is treated as 2FA; when it is on, "2_factor" anywhere
        // in the URL matches.
        val is2faEnabled = config.tmoId.is2faEnabled
        TmoLog.d("<TmoAppWeb>  2FA is ENABLED: $is2faEnabled")
        if (is2faEnabled) {
            val twoFactorURL = url.contains("2_factor")
            TmoLog.d("<TmoAppWeb>  2FA URL: $url, is MATCHING: $twoFactorURL")
            return twoFactorURL
        }
        return false
    }

    /**
     * Runs on a background thread, so logoutFromAccount is called off the main thread; only the
     * two marked URL kinds reach super, every other request returns null.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString()
        return when {
            url != null -> when {
                isEvdeDexUrl(url) -> {
                    super.shouldInterceptRequest(view, request)
                }

                isLogoutUrl(url) -> {
                    eventCallback.logoutFromAccount()
                    super.shouldInterceptRequest(view, request)
                }

                else -> null
            }

            else -> null
        }
    }

    @VisibleForTesting
    fun shouldSilentAuth(url: String): Boolean {
        return hardLoginMatcher?.run {
            reset(url)
            val matches = find()
            TmoLog.d("<TmoAppWeb>  URL $url matched hard login pattern pattern -> $matches")
            return matches
        } ?: return false
    }

    /**
     * Implemented by the host UI; filterUrl and the page lifecycle methods above are its only
     * callers here.
     */
    interface WebClientCallback {
        fun onRegexMatch()
        fun onTwoFactorRegexMatch(url: String, acrValue: String?)
        fun onPageFinished(url: String)
        fun onPageStarted()
        fun loadCommerceNativeFlow()
        fun loadCommerceNativeUpgrade(
            redirectionUrl: String,
            feature: String,
            deepLinkUrl: String
        )

        fun onReceivedError(
            url: String,
            request: WebResourceRequest?,
            error: WebResourceError?
        )

        fun onReceivedHttpError(
            url: String,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        )

        fun logoutFromAccount()
        fun onGoogleSignIn()
        fun onExternalLinkHandled()
    }
}
