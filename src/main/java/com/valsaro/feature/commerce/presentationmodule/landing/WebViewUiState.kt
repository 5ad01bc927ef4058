/*
 * Immutable state for a web view screen, holding its URL, title and optional landing content.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.LandingAemContent

/**
 * Every field has a default, so a no-argument call gives the initial state.
 */
data class WebViewUiState(
    val webViewURL: String = "",
    val webViewTitle: String = "",
    val landingAemContent: LandingAemContent? = null,
)
