package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * No method here changes mutableUiState, so uiState always holds the default state: not loading
 * and with no error.
 */
class VIPPLPViewModel : ViewModel() {

    /**
     * The internal, mutable UI state.
     */
    private val mutableUiState: MutableStateFlow<VIPPLPUiState> = MutableStateFlow(
        VIPPLPUiState()
    )

    /**
     * The public facing state for VIPPLPScreen.
     */
    val uiState: StateFlow<VIPPLPUiState> = mutableUiState.asStateFlow()
}
