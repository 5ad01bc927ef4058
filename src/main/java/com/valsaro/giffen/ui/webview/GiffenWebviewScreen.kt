/*
 * Loads the view model's URL in a full-size web view with JavaScript on, hosted inside Compose,
 * and connects system back to it. A custom WebViewClient checks whether the view can go back after
 * each history update and each page start, and writes the answer into remembered Compose state.
 * That state change recomposes the screen and picks which BackHandler is active, so back either
 * steps through web history or calls the view model's navBack.
 */
package com.valsaro.giffen.ui.webview

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.web.TMobileWebView

@Composable
fun GiffenWebviewScreen(
    modifier: Modifier,
    giffenWebviewViewModel: GiffenWebviewViewModel
) {
    // Kept in remembered Compose state so that writes from the WebViewClient callbacks trigger
    // recomposition and swap the back handler below.
    val canGoBack = remember {
        mutableStateOf(false)
    }

    // A plain local rather than remembered state; update reassigns it so the back handler can
    // reach the created view.
    var webView: WebView? = null

    AndroidView(
        factory = {
            TMobileWebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun doUpdateVisitedHistory(
                        view: WebView?,
                        url: String?,
                        isReload: Boolean
                    ) {
                        // A null view counts as having no history, so back falls through to
                        // navBack.
                        canGoBack.value = view?.canGoBack() ?: false
                        super.doUpdateVisitedHistory(view, url, isReload)
                        TmoLog.d("doUpdateVisitedHistory: Url$url")
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        TmoLog.d("onPageFinished: Url$url")
                    }

                    override fun onPageStarted(
                        view: WebView,
                        url: String?,
                        favicon: Bitmap?
                    ) {
                        // Also refreshed when a page starts, so the flag follows history before
                        // the page finishes.
                        canGoBack.value = view.canGoBack()
                        TmoLog.d("onPageStarted: Url$url")
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        TmoLog.w("onReceivedError: ${error?.description} request url: ${request?.url}")
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView, request: String
                    ): Boolean {
                        // Loads the requested URL in this same view; returning false also lets the
                        // web view go on with the load itself.
                        view.loadUrl(request)
                        TmoLog.d("shouldOverrideUrlLoading: $request")
                        return false
                    }
                }
                // Starts from the decoded URL held by the view model.
                loadUrl(giffenWebviewViewModel.webUrl)
                webView = this
            }
        },
        modifier = modifier,
        update = {
            webView = it
        }
    )

    // Back steps through the web history while possible, otherwise leaves the screen.
    if (canGoBack.value) {
        BackHandler {
            webView?.goBack()
        }
    } else {
        BackHandler {
            giffenWebviewViewModel.navBack()
        }
    }
}
