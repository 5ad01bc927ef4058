/*
 * Holds the web view's URL and title, as read from the destination's saved state.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.navigation

import androidx.lifecycle.SavedStateHandle

internal class WebViewRouteNavArgs(val webViewURL: String, val webViewTitle: String) {
    /**
     * Throws IllegalStateException if either WEB_URL or WEB_TITLE is absent from the handle.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        savedStateHandle.get<String>(WEB_URL) ?: error("Required value was null."),
        savedStateHandle.get<String>(WEB_TITLE) ?: error("Required value was null.")
    )
}
