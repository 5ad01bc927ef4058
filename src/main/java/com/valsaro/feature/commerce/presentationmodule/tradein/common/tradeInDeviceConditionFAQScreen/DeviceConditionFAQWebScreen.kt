/*
 * Shows a device-condition FAQ page. The route collects UI state from a Koin-provided view model
 * and hands it to a stateless screen. That screen shows a spinner while loading; otherwise it
 * shows a top bar with a close action above an embedded WebView for the content URL. The
 * single-argument overload builds the WebView, enables JavaScript and loads the given URL.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel

/**
 * The suppression covers the JavaScript setting enabled below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DeviceConditionFAQWebScreen(deviceConditionFAQWebUrl: String) {
    // The factory runs only when the view is first created, so a later, different URL passed to
    // this composable does not reload the page, since no update block is given.
    AndroidView(factory = {
        WebView(it).apply {
            // MATCH_PARENT fills the space the parent Column gives it.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            // Keeps page navigation inside this WebView
            webViewClient = object : WebViewClient() {}
            loadUrl(deviceConditionFAQWebUrl)
        }
    })
}

@Composable
fun DeviceConditionFAQWebScreen(
    onClose: () -> Unit,
    uiState: DeviceConditionFAQWebUiState,
    modifier: Modifier = Modifier,
) {
    // While loading, the spinner replaces everything, including the app bar, so no close button is
    // shown until loading ends.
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

            // Falls back to an empty title when the content is null.
            CommerceTopAppBar(
                title = uiState.deviceConditionFAQContent?.title ?: "",
                navigationIcon = CommerceAppBarNavIcon.CLOSE,
                onNavigationIconPressed = onClose,
            )

            // If the content or its URL is null, only the app bar is rendered.
            uiState.deviceConditionFAQContent?.deviceConditionFAQWebUrl?.let {
                DeviceConditionFAQWebScreen(it)
            }
        }
    }
}

@Composable
fun DeviceConditionFAQWebRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeviceConditionFAQWebViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    CommerceSurface(modifier = modifier) {
        DeviceConditionFAQWebScreen(
            onClose = onClose,
            uiState = uiState,
            modifier = modifier,
        )
    }
}

@Preview
@Composable
fun DeviceConditionFAQWebScreenPreview() {
    TMOThemeMagenta {
        // Relies on the default view model parameter, so it resolves the view model through Koin.
        DeviceConditionFAQWebRoute(onClose = {})
    }
}
