/*
 * WebView subclass that applies fixed settings in every constructor and drops loadUrl calls while
 * CeNetworkMonitor reports the device offline. It routes back navigation and current-URL lookup
 * through a WebViewHistoryList. loadUrlFromCta turns a CeCta into either a form-style POST or a
 * plain GET, with this view's headers when they are set. The companion holds the scheme-stripping,
 * user-agent and POST-body helpers and process-wide cookie and web storage clearing.
 */
package com.valsaro.cardengine.page.pages.common.web

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.annotation.VisibleForTesting

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.analytics.CeAnalytics
import com.valsaro.cardengine.page.network.CeNetworkMonitor
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.androidcommon.web.HttpHeaders
import com.valsaro.pr.androidcommon.web.WebViewHistoryList

import java.util.TreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [CeWebView]
 *
 * CardEngine web view wrapper for [WebView].
 */
open class CeWebView : WebView {

    /**
     * Backs canGoBack, goBack and currentUrl in place of the WebView's own back-forward list.
     */
    private val historyList: WebViewHistoryList? = WebViewHistoryList()
     /**
      * Used only by loadUrlFromCta for non-POST loads; the default empty map still takes the
      * header overload of loadUrl, and null falls back to the plain overload.
      */
     var headers: Map<String, String>? = emptyMap()

    /**
     * The context is force-unwrapped, so a null context throws here.
     */
    constructor(context: Context?) : super(context!!) {
        configureSettings()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        configureSettings()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        configureSettings()
    }

    // ----------------------------------------------------------------------------------------------------
    // Helper Methods
    // ----------------------------------------------------------------------------------------------------

    fun configureSettings() {
        // Long presses are consumed and disabled together, which keeps text selection and context
        // menus from opening.
        setOnLongClickListener { v: View -> consumeLongClick(v) }
        isLongClickable = false
        isHapticFeedbackEnabled = false

        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setSupportMultipleWindows(true)
        webSettings.domStorageEnabled = true
        // Third-party cookies are enabled for this view only, through the global CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        // Compatibility mode lets some insecure subresources load on secure pages.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        appendUserAgent(webSettings)
    }

    /**
     * While offline the request is dropped with only a log line; no error callback fires and the
     * current page stays.
     */
    override fun loadUrl(url: String) {
        TmoLog.v("<CePlaygroundWeb> Loading $url")
        var canLoad = true

        if (!CeNetworkMonitor.Variables.isNetworkConnected) {
            TmoLog.w("<CePlaygroundWeb> Device is offline. Not loading.")
            canLoad = false
        }

        if (canLoad) {
            super.loadUrl(url)
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        TmoLog.d("<CePlaygroundWeb> Loading $url")
        var canLoad = true

        if (!CeNetworkMonitor.Variables.isNetworkConnected) {
            TmoLog.w("<CePlaygroundWeb> Device is offline. Not loading.")
            canLoad = false
        }

        if (canLoad) {
            // Headers are copied into a TreeMap so they are logged in sorted key order.
            HttpHeaders.log(url, TreeMap(additionalHttpHeaders))
            super.loadUrl(url, additionalHttpHeaders)
        }
    }

    /**
     * The answer comes from historyList, not from WebView's own history.
     */
    override fun canGoBack(): Boolean {
        if (historyList != null) {
            val canGoBack = historyList.canGoBack(this)
            TmoLog.d("<CePlaygroundWeb> canGoBack: $canGoBack")
            return canGoBack
        }

        TmoLog.e("<CePlaygroundWeb> Invalid webView history stack.")
        return false
    }

    /**
     * The page view is closed with WebView.url before teardown. All cleanup runs before
     * super.destroy(), since the WebView must not be used after it.
     */
    override fun destroy() {
        CeAnalytics.webPageViewStop(
            url,
            javaClass,
            url
        )

        stopLoading()
        setDownloadListener(null)
        webChromeClient = null
        clearHistory()
        super.destroy()
    }

    /**
     * Derived from historyList for this view; null only when there is no history list.
     */
    val currentUrl: String?
        get() {
            if (historyList != null) {
                return historyList.getCurrentUrl(this)
            }

            TmoLog.e("<CePlaygroundWeb> Invalid webView history stack.")
            return null
        }

    /**
     * Navigation is delegated to historyList; super.goBack is never called here.
     */
    override fun goBack() {
        if (historyList != null) {
            historyList.goBack(this)
        } else {
            TmoLog.e("<CePlaygroundWeb> Invalid webView history stack.")
        }
    }

    /**
     * Loads into the WebView passed in, which need not be this one, but always uses this
     * instance's headers. A null cta does nothing.
     */
    fun loadUrlFromCta(webView: WebView, cta: CeCta?) {
        if (cta != null) {
            // The method must be exactly "POST" (case-sensitive); anything else, or a missing
            // payload, takes the GET branch.
            if (cta.ctaPayload != null && "POST" == cta.ctaPayload?.httpMethod) {
                if (!TextUtils.isEmpty(cta.url)) {
                    val url = getFinalWebUrlToLoad(cta.url)
                    // A null or non-map requestParam is treated as empty params.
                    val params = cta.ctaPayload?.requestParam as? MutableMap<String, String>
                    val postParams = params?.let { getPostString(it) }

                    if (!Verify.isEmpty(postParams)) {
                        // postUrl is not overridden in this class, so the offline check in loadUrl
                        // does not apply on this path.
                        webView.postUrl(url, postParams!!.toByteArray())
                    } else {
                        // A POST with no usable parameters loads nothing.
                        TmoLog.d("<CePlaygroundWeb> Request Params are empty, Url cannot be loaded in web view as POST")
                    }
                }
            } else {
                val uri = cta.url
                if (!Verify.isEmpty(uri)) {
                    val url = getFinalWebUrlToLoad(uri)

                    // When webView is a CeWebView, either overload still runs its offline check.
                    headers?.let { webView.loadUrl(url, it) } ?: webView.loadUrl(url)
                }
            }
        }
    }

    /**
     * Reload starts a new load of originalUrl through loadUrl, so it skips while offline and sends
     * no custom headers.
     */
    override fun reload() {
        val url = originalUrl
        TmoLog.v("<CePlaygroundWeb> Reloading: %s", url)

        if (url != null) {
            loadUrl(url)
        }
    }

    companion object {
        const val TMO_WEB = "tmoapp-web"

        /**
         * Returning true marks the long click as handled.
         */
        private fun consumeLongClick(view: View?) = true

        private fun appendUserAgent(webSettings: WebSettings) {
            val original = webSettings.userAgentString
            // The token is appended to the WebView's default user agent.
            webSettings.setUserAgentString("$original ApplicationVersionCode/com.valsaro.cardengine.page")
        }

        // Strips the app's web scheme prefix from a CTA url
        private fun getFinalWebUrlToLoad(url: String): String {
            // String.replace removes every occurrence, not only a leading one.
            return url.replace("$TMO_WEB://", "")
        }


        /**
         * Removal runs in a coroutine on the main dispatcher, so this returns before cookies are
         * actually cleared.
         */
        fun clearCookies(){
            try {

                CoroutineScope(Dispatchers.Main).launch {
                    val cookieManager = CookieManager.getInstance()
                    // When there are no cookies, nothing is removed or flushed.
                    if (cookieManager.hasCookies()) {
                        cookieManager.removeAllCookies { b: Boolean ->
                            TmoLog.d("<CePlaygroundWeb> cookie removal successful: %b", b)
                        }
                        // Flushing writes the cleared cookie state to persistent storage.
                        cookieManager.flush()
                    }
                }

            } catch (e: ExceptionInInitializerError) {
                TmoLog.e("<CePlaygroundWeb> failed to removeAllCookies from cookieManager: $e")
            }

        }

        /**
         * Clears all web storage data and cookies.
         */
        fun clearCookiesAndWebCache() {


            // Storage deletion is requested directly, while cookie clearing below finishes later
            // on the main thread.
            WebStorage.getInstance().deleteAllData()
            clearCookies()



        }

        @VisibleForTesting
        fun getPostString(map: MutableMap<String, String>): String? {
            if (Verify.isEmpty(map)) {
                TmoLog.d("<CePlaygroundWeb> Post body Map from CardEngine is either Null or empty")
                return null
            }

            val postRequest = StringBuilder()
            for ((key, value) in map) {
                // The separator comes before every pair except the first.
                if (postRequest.isNotEmpty()) {
                    postRequest.append("&")
                }

                // Every key and value is written to the debug log.
                TmoLog.d("<CePlaygroundWeb> Adding Key: %s and Value: %s to Post Request", key, value)
                postRequest.append(key)
                postRequest.append("=")
                postRequest.append(value)
            }

            return postRequest.toString()
        }
    }
}
