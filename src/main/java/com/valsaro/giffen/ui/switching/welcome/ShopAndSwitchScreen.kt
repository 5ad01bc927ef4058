/*
 * Shows a full-size web view that loads the view model's decoded URL, and sends the system back
 * press either into the page history or out of the screen. The web view client writes whether the
 * page can go back into a remembered Compose state. Reading that state during composition installs
 * one of two back handlers: one calls goBack on the captured view, the other calls the view
 * model's navBack. The view reference is kept in a local variable that the factory and update
 * callbacks fill in.
 */
package com.valsaro.giffen.ui.switching.welcome

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.web.TMobileWebView

@Composable
fun ShopAndSwitchScreen(
    modifier: Modifier,
    shopAndSwitchViewModel: ShopAndSwitchViewModel
) {
    // A plain local, not remembered, so each composition starts it at null until the factory or
    // update callback assigns the view.
    var webView : WebView? = null

    // Remembered so it survives recomposition; writes from the client callbacks trigger
    // recomposition, which swaps the back handler below.
    val backEnabled = remember { mutableStateOf(false) }

    AndroidView(
        factory = { ctx ->
            TMobileWebView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true

                // Set the web view client to handle page navigation
                webViewClient = object : WebViewClient() {
                    // Passes the requested URL to loadUrl and logs it before returning false.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: String
                    ): Boolean {
                        view.loadUrl(request)
                        TmoLog.d("shouldOverrideUrlLoading: $request")
                        return false // Allow WebView to handle the URL
                    }

                    override fun onPageStarted(
                        view: WebView,
                        url: String?,
                        favicon: Bitmap?
                    ) {
                        // Takes the history state when a page begins loading, so the back handler
                        // matches the page being opened.
                        backEnabled.setBackEnabled(view.canGoBack())
                        TmoLog.d("onPageStarted: Url$url")
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        TmoLog.d("onPageFinished: Url$url")
                    }

                    /**
                     * uses the newer version of the  webClient callback which requires api 23
                     */
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        TmoLog.w("onReceivedError: ${error?.description} request url: ${request?.url}")
                    }

                    override fun doUpdateVisitedHistory(
                        view: WebView?,
                        url: String?,
                        isReload: Boolean
                    ) {
                        // A history change is the other point where the flag is updated; a null
                        // view counts as having no history, so back falls through to navBack.
                        backEnabled.setBackEnabled(view?.canGoBack() ?: false)
                        super.doUpdateVisitedHistory(view, url, isReload)
                        TmoLog.d("doUpdateVisitedHistory: Url$url")
                    }
                }
                // The view model has already URL-decoded this value, so the WebView receives the
                // plain address.
                shopAndSwitchViewModel.webUrl.let {
                        loadUrl(it)
                }
            }.also {
                // Keeps the created view so the history back handler can call goBack on it.
                webView = it
            }
        },
        modifier = modifier,
        update = {
            webView = it
        }
    )
    // Example: after going from the first page to a second one, canGoBack is true and back returns
    // to the first page; once on the first page it becomes false and back leaves the screen
    // through navBack.
    if (backEnabled.isBackEnabled()) {
        // Both handlers are installed enabled, so each intercepts back presses in its branch.
        BackHandler(true) {
            webView?.goBack()
        }
    } else {
        val navBack = { -> shopAndSwitchViewModel.navBack() }
        BackHandler(true, navBack)
    }
}
/**
 * Reading value here inside composition subscribes the caller to changes.
 */
private fun MutableState<Boolean>.isBackEnabled(): Boolean = this.value

private fun MutableState<Boolean>.setBackEnabled(backEnabled: Boolean) {
    this.value = backEnabled
}
