package com.valsaro.feature.commerce.presentationmodule.checkout

/**
 * UI state for the order confirmation web link.
 *
 * @property isLoading Whether the web link is loading. Defaults to false.
 * @property webLinkUrl The web link URL, or null if there is none.
 */
data class OrderConfirmationWebLinkUiState(
    val isLoading: Boolean = false,
    val webLinkUrl: String? = null
)
