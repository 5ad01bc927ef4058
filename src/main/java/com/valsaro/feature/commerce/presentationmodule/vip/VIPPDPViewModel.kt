/*
 * Keeps the screen state in a private mutable flow, starting from the defaults, and exposes it
 * read-only.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VIPPDPViewModel : ViewModel() {

    private val uiStateFlow = MutableStateFlow<VIPPDPUiState>(value = VIPPDPUiState())

    /**
     * asStateFlow hides the mutable type, so callers can observe the state but not change it.
     */
    val uiState: StateFlow<VIPPDPUiState> = uiStateFlow.asStateFlow()
}
