package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Composable

// WebViewScreen with an empty UI state and a no-op back action
internal object ComposableSingletonsLandingWebViewScreenKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Default WebViewUiState and an empty back router let this render without navigation.
        WebViewScreen(
            webViewBackRouter = {},
            webViewUiState = WebViewUiState(),
        )
    }
}
