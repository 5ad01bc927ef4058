/*
 * Keeps one Compose-observable UI state in a view model whose coroutines are tied to the view
 * model's lifecycle.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeviceConnectionChargeScreenViewModel
constructor() : ViewModel() {

    // Delegated to mutableStateOf, so composables reading it recompose whenever a new value is
    // assigned.
    var uiState: DDCUiState by mutableStateOf(DDCUiState())

    init {
      viewModelScope.launch {
        }
    }
}
