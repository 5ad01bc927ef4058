package com.valsaro.giffen.ui.networkpassport.scorecard.speedtest

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * WebView that loads the speed test page and reports its result
 *
 * @param modifier modifier for the view
 * @param onSpeedTestResultHandle called with the result posted by the page
 * @param view existing WebView to reuse, or null to create one
 * @param speedTestUrl page to load
 * @param setWebView called with a newly created WebView
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SpeedTestWebView(
    modifier: Modifier,
    onSpeedTestResultHandle: (String) -> Unit,
    view: WebView?,
    speedTestUrl: String,
    setWebView: (WebView) -> Unit,
) {
    // The factory runs once per composition entry. The update block loads the URL only when it
    // differs from the one last loaded, so recomposition does not restart the page.
    AndroidView(
        factory = { context ->
            val webView: WebView = view ?: WebView(context).also(setWebView)
            webView.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // The speed test page needs JavaScript, both to run and to post its result through
                // the interface.
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        TmoLog.d("onPageFinished: Url$url")
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        TmoLog.w("onReceivedError: ${error?.description} request url: ${request?.url}")
                    }

                    // This overload takes the URL as a String. Loading it here and returning false
                    // means the WebView loads the same URL again itself.
                    override fun shouldOverrideUrlLoading(view: WebView, request: String): Boolean {
                        view.loadUrl(request)
                        TmoLog.d("shouldOverrideUrlLoading: $request")
                        return false
                    }
                }
                // On a reused WebView the interface is added again under the same name, so the
                // newest handler is the one that receives results.
                addJavascriptInterface(
                    JavaScriptInterface(
                        onSpeedTestResultHandle
                    ), "Android"
                )
                // This load runs in the factory; the tag records it so the update block skips it.
                tag = speedTestUrl
                loadUrl(speedTestUrl)
            }
        },
        modifier = modifier,
        update = { webView ->
            if (webView.tag != speedTestUrl) {
                webView.tag = speedTestUrl
                webView.loadUrl(speedTestUrl)
            }
        }
    )
}
