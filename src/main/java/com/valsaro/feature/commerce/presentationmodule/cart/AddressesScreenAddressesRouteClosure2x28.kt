/*
 * Toggles the default flag by reading setAsDefault from the Compose State at call time and sending
 * its negation, ignoring the checked argument.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State

internal class AddressesScreenAddressesRouteClosure2x28(
    private val uiState: State<AddressesUiState>,
    private val viewModel: AddressesViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        val setAsDefault = !uiState.value.setAsDefault
        viewModel.setAsDefault(setAsDefault)
    }
}
