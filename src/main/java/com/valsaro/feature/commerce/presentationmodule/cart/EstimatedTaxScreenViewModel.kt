/*
 * Keeps the estimated-tax screen state in Compose snapshot state, so a screen that reads uiState
 * recomposes whenever a new EstimatedTaxUiState is assigned.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Deprecated("Need to update this class")
class EstimatedTaxScreenViewModel : ViewModel() {

    private val uiStateHolder = mutableStateOf(EstimatedTaxUiState())

    /**
     * Update by assigning a changed copy(); under the default structural policy, an equal value
     * triggers no recomposition.
     */
    var uiState: EstimatedTaxUiState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    init {
        // The ui state is not loaded here yet
        viewModelScope.launch {
        }
    }
}
