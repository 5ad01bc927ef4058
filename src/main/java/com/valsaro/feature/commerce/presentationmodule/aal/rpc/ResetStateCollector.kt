/*
 * Clears the view model's loading flag on every Unit emission it collects, by copying the current
 * UI state with isLoading set to false.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ResetStateCollector(private val viewModel: RatePlanViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(
                isLoading = false
            )
        }
    }
}
