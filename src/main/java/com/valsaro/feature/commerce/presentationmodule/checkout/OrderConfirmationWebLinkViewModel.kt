/*
 * Reads the web link URL from the navigation arguments in the SavedStateHandle and exposes it to
 * the UI as a read-only StateFlow of OrderConfirmationWebLinkUiState.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.OrderConfirmationWebLinkNavArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrderConfirmationWebLinkViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val webLinkUrl = OrderConfirmationWebLinkNavArgs(savedStateHandle).webLinkUrl
    private val mutableUiState = MutableStateFlow(OrderConfirmationWebLinkUiState())
    val uiState: StateFlow<OrderConfirmationWebLinkUiState> = mutableUiState.asStateFlow()

    init{
        // Runs after the property initializers, so the default state is replaced before the
        // constructor returns and collectors first see the URL-filled state.
        mutableUiState.value = OrderConfirmationWebLinkUiState(webLinkUrl = webLinkUrl)
    }


}
