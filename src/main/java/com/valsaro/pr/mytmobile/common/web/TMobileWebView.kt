/*
 * A WebView subclass that checks connectivity and access-token expiry before each load it routes.
 * Requests it lets through get their headers from the aggregated-headers use case inside a
 * coroutine scope, then reach the platform loadUrl on the main thread. Back navigation and the
 * current URL come from a WebViewHistoryList instead of the platform's own history. Card CTAs are
 * loaded either as URL-encoded POST forms or through the header-based load. The companion object
 * holds cookie and web-storage clearing, URL normalization and global test switches shared by
 * every instance.
 */
package com.valsaro.pr.mytmobile.common.web

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.ccpa.model.DoNotSellSetting
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.connectionsdk.sdk.HttpMethods
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.test.TestJsonHelper
import com.valsaro.pr.mytmobile.test.WebTestContent
import com.valsaro.pr.mytmobile.utils.HeadersProvider
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TMobileWebView : WebView, KoinComponent {

  /**
   * Koin resolves each of these on first access, so, for example, the error selector is created
   * only when a load is attempted offline.
   */
  private val errorUxSelectorLazy = inject<ErrorUxSelector>()
  private val ccpaRepositoryLazy = inject<CcpaRepository>()
  private val featuresUseCaseLazy = inject<GetFeaturesUseCase>()
  private val asdkLazy = inject<Asdk>()
  private val authModeLazy = inject<AuthMode>()
  private val loadConfigLazy = inject<LoadConfigUseCase>()
  private val aggregatedHeadersLazy = inject<GetAggregatedWebViewHeadersUseCase>()
  /**
   * canGoBack, goBack and getCurrentUrl all read this list, so it must stay in step with what the
   * view actually shows.
   */
  private var history = WebViewHistoryList()
  /**
   * Header fetching runs in this scope, and each launch switches back to Dispatchers.Main before
   * touching the WebView.
   */
  private val scope = CoroutineScopeBuilder.build(TMobileWebView::class.java.simpleName)

  constructor(context: Context?) : super(context!!) {
    setupView()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    setupView()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context!!,
    attrs,
    defStyleAttr
  ) {
    setupView()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
    context!!,
    attrs,
    defStyleAttr,
    defStyleRes
  ) {
    setupView()
  }

  private val asdk by asdkLazy
  internal val authMode by authModeLazy
  private val ccpaRepository by ccpaRepositoryLazy
  private val errorUxSelector by errorUxSelectorLazy
  private val getAggregatedWebViewHeaders by aggregatedHeadersLazy
  internal val getFeaturesUseCase by featuresUseCaseLazy
  internal val loadConfig by loadConfigLazy

  /**
   * Inside settings.apply, this is the WebSettings, which is why the third-party cookie call names
   * the view with this@TMobileWebView.
   */
  fun configureWebSettings() {
    settings.apply {
      javaScriptEnabled = true
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        setupLegacyCookies()
      }
      cacheMode = WebSettings.LOAD_DEFAULT
      setSupportMultipleWindows(true)
      domStorageEnabled = true

      CookieManager.getInstance().apply {
        setAcceptCookie(true)
        setAcceptThirdPartyCookies(this@TMobileWebView, true)
      }

      mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

      // The suffix is appended with +=, so each extra call of this method adds it to the user
      // agent again.
      appendUserAgentSuffix(this)
    }
  }

  override fun canGoBack(): Boolean {
    return history.canGoBack(this).also {
      TmoLog.d("<Web> canGoBack: $it")
    }
  }

  /**
   * shouldLoadUrl runs here and again inside loadUrl; if it fails here, the error dialog or
   * session event fires once and loadUrl is never reached.
   */
  fun checkBeforeLoadUrl(url: String) {
    if (shouldLoadUrl(url)) loadUrl(url)
  }

  /**
   * Called from every constructor, after the property initializers have run.
   */
  fun setupView() {
    // Returning true marks the long press as handled, so the WebView's own long-press behaviour
    // does not run.
    setOnLongClickListener { view -> consumeLongClick(view) }
    isLongClickable = false
    isHapticFeedbackEnabled = false
    configureWebSettings()
  }

  /**
   * Loading is stopped and the listeners detached before super.destroy, because the platform
   * WebView must not be used after it is destroyed.
   */
  override fun destroy() {
    stopLoading()
    setDownloadListener(null)
    webChromeClient = null
    clearHistory()
    super.destroy()
  }

  /**
   * The offline check comes first; the token check applies only in authenticated mode.
   * FragmentManager.findFragment throws when the view is not inside a Fragment, so the offline
   * branch requires a hosting Fragment.
   */
  fun shouldLoadUrl(url: String): Boolean {

    return if (!Network.isOnline(this.context)) {
      TmoLog.w("<Web> Device is offline. Not loading.")
      val webView = this
      // The network error uses code 0. Its retry lambda loads the same URL again through
      // retryLoadUrl, which runs both checks once more.
      errorUxSelector.select(
        ErrorEvent.NetworkError(0, "Device is offline. Not loading."),
        FragmentManager.findFragment<Fragment>(this),
        TMobileWebView::class.java,
        TmoError.errorSource
      ) { retryLoadUrl(webView, url) }
      false
    } else {
      if (authMode.isAuth() && asdk.isAccessTokenExpired) {
        // Cookies and web storage are cleared before the session-expired event is sent. The event
        // is sent only when the host fragment is a TMobileFragment.
        clearCookiesAndWebCache()
        TmoLog.d("<TmoAppWeb>  shouldLoadUrl: asdk access token is expired")
        (FragmentManager.findFragment<Fragment>(this) as? TMobileFragment)?.eventBus?.broadcastDefaultScope(
          BusEvent("home.event.show_user_session_expired_dialog")
        )
        false
      } else {
        true
      }
    }
  }

  fun getCurrentUrl(): String? = history.getCurrentUrl(this)

  @VisibleForTesting
  fun getPostString(map: Map<String, String>?): String? {
    val arguments = StringBuilder()
    // A null map and a map that Verify.isEmpty reports as empty both give null, and loadUrlFromCta
    // then posts nothing.
    if (Verify.isEmpty(map)) {
      TmoLog.d("<Web> Post body Map from CardEngine is either Null or empty")
      return null
    }

    // Working on a copy leaves the caller's map unchanged. A LocaldoNotSellSetting entry is
    // replaced by the stored setting, or by DO_NOT_SELL when none is stored.
    map?.toMutableMap()?.also { mapCopy ->
      if (mapCopy.containsKey("LocaldoNotSellSetting")) {
        mapCopy["LocaldoNotSellSetting"] =
          ccpaRepository.localDoNotSellSetting ?: DoNotSellSetting.DO_NOT_SELL.value
      }
    }?.onEach { map ->
      if (arguments.isNotEmpty()) {
        arguments.append("&")
      }
      TmoLog.d("<Web> Adding Key: ${map.key} and Value: ${map.value} to Post Request")
      // Keys and values are form-encoded and joined with &, so {"a b": "x&y"} becomes a+b=x%26y.
      arguments.append(URLEncoder.encode(map.key, "UTF-8"))
      arguments.append("=")
      arguments.append(URLEncoder.encode(map.value, "UTF-8"))
    }
    return arguments.toString()
  }

  override fun goBack() {
    history.goBack(this)
  }

  fun setupLegacyCookies() {
    // Do nothing
  }

  fun appendUserAgentSuffix(webSettings: WebSettings) {
    webSettings.userAgentString += " ApplicationVersionCode/96693"
  }

  fun loadUrlFromCta(cta: CeCta) {
    if (!webViewLoadAllowed) {
      TmoLog.w("<Web> WebView loadUrlFromCta is disabled by TestJson configuration!")
      return
    }

    // The POST path applies only to a POST payload. Because the block ends in Unit, the elvis
    // fallback to loadWebUrl runs only when the payload is missing or not POST. An empty URL or
    // null requestParam therefore loads nothing.
    cta.ctaPayload?.takeIf { HttpMethods.POST == it.httpMethod }?.let { ctaPayload ->
      if (cta.url.isEmpty()) return@let
      val url = toWebUrl(cta.url)
      ctaPayload.requestParam?.let { params ->
        val postString = getPostString(params)
        if (postString.isNullOrEmpty()) {
          TmoLog.d("<Web> Request Params are empty, Url cannot be loaded in web view as POST")
        } else {
          // toByteArray uses UTF-8. postUrl is not overridden here, so this path skips
          // shouldLoadUrl and the aggregated headers.
          val postData = postString.toByteArray()
          postUrl(url, postData)
        }
      }
      Unit
    } ?: loadWebUrl(cta.url)
  }

  // Exit point for all loadUrl calls
  override fun loadUrl(url: String) {
    TmoLog.v("<Web> Loading $url")
    if (!shouldLoadUrl(url)) return
    scope.launch {
      try {
        val headers = getAggregatedWebViewHeaders.invoke(url)
        withContext(Dispatchers.Main) {
          super@TMobileWebView.loadUrl(url, headers)
        }
      } catch (e: Exception) {
        // Skips loading URL on any failure
      }
    }
  }

  @SuppressLint("CheckResult")
  fun loadWebUrl(urlToLoad: String) {
    // Both header sets are read before the load-allowed check, even when that check then returns.
    val telemetry = HeadersProvider.getTelemetryHeaders()
    val webHeaders = HeadersProvider.getWebViewHeaders()

    if (!webViewLoadAllowed) {
      TmoLog.w("<Web> WebView loadUrlFromCta is disabled by TestJson configuration!")
      return
    }

    when {
      // The test page takes precedence over any URL. With the test page off and an empty URL,
      // nothing is loaded.
      useTestWebPage -> {
        WebTestContent.loadTestWebPage(this)
      }

      urlToLoad.isNotEmpty() -> {
        val url = toWebUrl(urlToLoad)
        scope.launch {
          loadWebUrlCoroutine(url, webHeaders, telemetry)
        }
      }
    }
  }

  // Exit point for all loadUrl calls with headers
  override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
    TmoLog.d("<Web> Loading $url with additional headers $additionalHttpHeaders")
    if (!shouldLoadUrl(url)) return
    scope.launch {
      try {
        // The caller's headers are passed through the aggregator instead of straight to the
        // platform.
        val headers = getAggregatedWebViewHeaders.invoke(url, additionalHttpHeaders)
        withContext(Dispatchers.Main) {
          super@TMobileWebView.loadUrl(url, headers)
        }
      } catch (e: Exception) {
        // Skips loading URL on any failure
      }
    }
  }

  /**
   * Reload goes through the overridden loadUrl with originalUrl, so the checks and headers apply
   * again. When originalUrl is null, nothing happens.
   */
  override fun reload() {
    originalUrl.also {
      TmoLog.v("<Web> Reloading: $it")
      if (it != null) {
        loadUrl(it)
      }
    }
  }

  companion object : KoinComponent {
    const val ADOBE = "adobe_mc"
    const val CODE = "code"
    const val STATE = "state"
    const val REDIRECT_URI = "redirect_uri"

    const val PRODUCTION_TMO_HOST = "www.carrier.example"
    const val PRODUCTION_ACCOUNT_TMO_HOST = "account.carrier.example"
    const val PRODUCTION_MY_TMO_HOST = "my.carrier.example"
    const val PRODUCTION_TMO_HOST_ES = "es.carrier.example"
    const val PRODUCTION_ACCOUNT_TMO_HOST_ES = "es.account.carrier.example"
    const val PRODUCTION_MY_TMO_HOST_ES = "es.my.carrier.example"

    /**
     * This is a mutable global, so setting it changes loadWebUrl for every instance.
     */
    var useTestWebPage: Boolean = false
    /**
     * Read once when the companion is first initialized, so later changes in TestJsonHelper have
     * no effect for the rest of the process.
     */
    private val webViewLoadAllowed = TestJsonHelper.isWebViewLoadAllowed
    private val debugSettingsPreferences = DebugSettingsPreferences()

    private fun consumeLongClick(view: View?): Boolean = true

    /**
     * The view's own scope is used, so the retry runs under the same scope as that view's header
     * fetches.
     */
    private fun retryLoadUrl(webView: TMobileWebView, url: String) {
      webView.scope.launch {
        loadUrlAfterRetry(webView, url)
      }
    }

    // The retry from the offline page loads the same url again on the main thread; loadUrl checks
    // the connection once more.
    private suspend fun loadUrlAfterRetry(webView: TMobileWebView, url: String) {
      withContext(Dispatchers.Main) { webView.loadUrl(url) }
    }

    private fun removeAllCookies() {
      try {
        CookieManager.getInstance().apply {
          // Removal runs only when cookies exist. flush writes the change to persistent storage.
          if (hasCookies()) {
            removeAllCookies {
              TmoLog.d("<Web> cookie removal successful: $it")
            }

            flush()
          }
        }
      } catch (e: Exception) {
        // Only exceptions with a non-empty message are logged and recorded as a new Exception
        // carrying that message; others are dropped silently.
        if (e.message.isNullOrEmpty().not()) {
          FirebaseCrashlytics.getInstance().recordException(Exception(e.message))
          TmoLog.e("Could not clear cookies ${e.message}")
        }
      }
    }

    /**
     * Clear all of the cookies on the UI thread.
     */
    fun clearCookies() {
      TMobileThread.runOnUiThread {
        removeAllCookies()
      }
    }

    /**
     * Clears all web storage and all cookies.
     */
    fun clearCookiesAndWebCache() {
      // Storage is deleted on the calling thread at once, while cookie removal is posted to the UI
      // thread and may finish later.
      WebStorage.getInstance().deleteAllData()

      clearCookies()
    }

    /**
     * The web scheme is stripped by Browser.removeTmoWebScheme; validateUrlHost then returns its
     * input unchanged.
     */
    fun toWebUrl(url: String): String =
      Browser.removeTmoWebScheme(url).let { validateUrlHost(it) }

    private fun validateUrlHost(url: String): String {
      Uri.parse(url).host
      return url
    }
  }
}
