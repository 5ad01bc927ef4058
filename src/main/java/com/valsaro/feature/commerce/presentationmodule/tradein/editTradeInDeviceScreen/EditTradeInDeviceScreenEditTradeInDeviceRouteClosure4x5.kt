/*
 * Verify-action handler that reads the current UI state and checks that the selected trade-in has
 * a make, model and carrier. If all three are set, it commits the trade-in and passes the
 * navigation callback; otherwise it shows the device-info-unavailable alert.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.runtime.State

internal class EditTradeInDeviceScreenEditTradeInDeviceRouteClosure4x5(
    private val viewModel: EditTradeInDeviceViewModel,
    private val navigateToVerifyTradeIn: () -> Unit,
    private val uiState: State<TradeInUiState>
) : () -> Unit {
    override fun invoke() {
        // A selectedIndex of -1 means nothing is chosen, so the tap does nothing.
        if (uiState.value.selectedIndex > -1) {
            with(uiState.value.tradeIns[uiState.value.selectedIndex]) {
                // An empty string in any one of the three fields is enough to show the alert
                // instead of committing.
                if (this.productData.model.isNotEmpty() && this.productData.carrier.isNotEmpty() &&
                    this.productData.make.isNotEmpty()
                ) {
                    viewModel.commitSelectedTradeIn(navigateToVerifyTradeIn)
                } else {
                    viewModel.showDeviceInfoUnavailableAlertDialog()
                }
            }
        }
    }
}
