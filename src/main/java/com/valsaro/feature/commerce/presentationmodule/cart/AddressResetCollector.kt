/*
 * Flow collector that clears the view model's isLoading flag on every Unit emission and ignores
 * the emitted value.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AddressResetCollector(
    private val viewModel: AddressesViewModel,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        resetState()
    }

    private suspend fun resetState() {
        // update retries until its copy is applied, so UI state fields changed at the same moment
        // are kept.
        viewModel.mutableUiState.update {
            it.copy(isLoading = false)
        }
    }
}
