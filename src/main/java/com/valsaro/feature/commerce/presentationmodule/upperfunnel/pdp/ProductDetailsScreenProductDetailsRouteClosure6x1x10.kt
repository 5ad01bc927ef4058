/*
 * A click handler that logs a button analytics event and then routes the user by the trade-in info
 * in the current ui state. If that info is null, nothing happens after the event is logged.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.State

class ProductDetailsScreenProductDetailsRouteClosure6x1x10(
    private val viewModel: ProductDetailsViewModel,
    private val uiState: State<ProductDetailsUiState>,
    private val onNavigateToTradeInDevice: () -> Unit,
    private val onVerifyTradeInClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // This is logged before the null check, so it fires even when no trade-in info exists.
        viewModel.onButtonClickAnalyticEvent()
        // The state is read on each click through getUiStateValue, so routing follows the latest
        // value rather than one fixed at construction.
        getUiStateValue(uiState).tradeInInfo?.let { tradeInInfo ->
            // A fully described device goes to verification, otherwise the device must be picked first
            if (
                tradeInInfo.productData.model.isNotEmpty() &&
                tradeInInfo.productData.carrier.isNotEmpty() &&
                tradeInInfo.productData.make.isNotEmpty()
            ) {
                onVerifyTradeInClicked()
            } else {
                // Any empty field leads here; for example, a blank carrier with model and make
                // filled still goes to device selection.
                onNavigateToTradeInDevice()
            }
        }
    }
}
