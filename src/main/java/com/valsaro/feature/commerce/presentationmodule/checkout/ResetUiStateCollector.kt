/*
 * Flow collector that, on each Unit emission, clears the view model's loading flag and leaves
 * every other UI state field unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ResetUiStateCollector(
    private val model: OrderConfirmationViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.mutableUiState.update {
            it.copy(isLoading = false)
        }
    }
}
