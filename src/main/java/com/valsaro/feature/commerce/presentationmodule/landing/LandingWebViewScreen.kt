/*
 * Shows the landing web page inside the commerce surface. The route reads the view model's UI
 * state and passes it, with the close callback, to the screen, which draws the app bar and the
 * WebView. The screen keeps no state of its own, so every title or URL change arrives as a new
 * state and recomposes it.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import org.koin.androidx.compose.koinViewModel

@Preview
@Composable
private fun LandingWebViewPreview() {
    CommerceSurface {
    }
}

/**
 * The landing web page: a close bar titled with the route's title over a WebView that loads the
 * route's URL. Nothing is loaded while the URL is empty.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun WebViewScreen(
    webViewBackRouter: () -> Unit,
    webViewUiState: WebViewUiState,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        CommerceTopAppBar(
            title = webViewUiState.webViewTitle,
            navigationIcon = CommerceAppBarNavIcon.CLOSE,
            onNavigationIconPressed = webViewBackRouter,
        )
        // The WebView is composed only once the URL is non-empty, so a state that starts empty
        // creates the view when the URL first arrives, using that URL.
        if (webViewUiState.webViewURL.isNotEmpty()) {
            AndroidView(factory = {
                WebView(it).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.javaScriptEnabled = true
                    // A plain WebViewClient keeps followed links loading inside this WebView
                    // instead of handing them to another app.
                    webViewClient = WebViewClient()
                    // This runs inside factory, which AndroidView calls when it creates the view,
                    // so loading happens at creation.
                    loadUrl(webViewUiState.webViewURL)
                }
            })
        }
    }
}

@Composable
internal fun WebViewRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LandingWebViewModel = koinViewModel()
) {
    // Collection runs only while the lifecycle is at least started, and each emitted state
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    CommerceSurface(modifier = modifier) {
        WebViewScreen(webViewBackRouter = onClose, webViewUiState = uiState)
    }
}
