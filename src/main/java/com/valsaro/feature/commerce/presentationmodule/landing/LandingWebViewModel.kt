/*
 * Reads a web page URL and title from the navigation arguments and exposes them as UI state. The
 * values are set once at creation and never change afterward.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.WebViewRouteNavArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LandingWebViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Each property builds its own WebViewRouteNavArgs from the same saved state.
     */
    private val webViewURL = WebViewRouteNavArgs(savedStateHandle).webViewURL
    private val webViewTitle = WebViewRouteNavArgs(savedStateHandle).webViewTitle

    private val mutableUiState = MutableStateFlow(WebViewUiState())
    val uiState = mutableUiState.asStateFlow()

    init {
        mutableUiState.update {
            it.copy(webViewURL = webViewURL, webViewTitle = webViewTitle)
        }
    }
}
