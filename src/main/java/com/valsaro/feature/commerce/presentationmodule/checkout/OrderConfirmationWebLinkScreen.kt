/*
 * Shows a page linked from order confirmation. The route collects the web-link view model's state
 * and passes its value down. The screen shows a spinner while loading. Otherwise it shows a
 * close-only app bar and, when a URL is present, a full-size WebView that loads it once. Closing
 * calls the same navigateUp as the route.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * Shows a link opened from the order confirmation screen in a WebView under a close app bar.
 * With no URL in the state, only the app bar is shown.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun OrderConfirmationWebLinkScreen(
    navigateUp: () -> Unit,
    uiState: OrderConfirmationWebLinkUiState,
    modifier: Modifier = Modifier,
) {
    // The spinner replaces the app bar and the page while the state is loading.
    if (uiState.isLoading) {
        LoadingSpinner(
            modifier = Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics { contentDescription = "Loading" },
        )
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CommerceTopAppBar(
                title = "",
                navigationIcon = CommerceAppBarNavIcon.CLOSE,
                onNavigationIconPressed = navigateUp,
            )
            // A null URL leaves just the app bar on screen.
            uiState.webLinkUrl?.let { url ->
                AndroidView(factory = {
                    WebView(it).apply {
                        // The WebView fills its parent in both directions.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The lint warning for enabling JavaScript is suppressed on the function.
                        settings.javaScriptEnabled = true
                        // Keeps page navigation inside this WebView
                        webViewClient = object : WebViewClient() {}
                        // loadUrl runs only in the factory, when the view is first created. A
                        // later change of webLinkUrl in the state does not reload the page.
                        loadUrl(url)
                    }
                })
            }
        }
    }
}

/**
 * The order confirmation web link destination: the link comes from the navigation arguments
 * through [OrderConfirmationWebLinkViewModel].
 */
@Composable
fun OrderWebViewRoute(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OrderConfirmationWebLinkViewModel = koinViewModel(),
) {
    // Delegation reads the latest value on each recomposition, and the plain value is passed down.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    CommerceSurface(modifier = modifier) {
        OrderConfirmationWebLinkScreen(
            navigateUp = navigateUp,
            uiState = uiState,
            modifier = modifier,
        )
    }
}
