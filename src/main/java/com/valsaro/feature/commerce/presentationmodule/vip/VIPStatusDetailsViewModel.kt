/*
 * Holds the VIP details state in a private mutable flow and gives observers only a read-only view
 * of it.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@StabilityInferred(parameters = 0)
class VIPStatusDetailsViewModel : ViewModel() {
    /**
     * Starts from the default state: not loading, no error.
     */
    private val _uiState = MutableStateFlow(VIPStatusDetailsUiState())
    val uiState: StateFlow<VIPStatusDetailsUiState> = _uiState.asStateFlow()
}
