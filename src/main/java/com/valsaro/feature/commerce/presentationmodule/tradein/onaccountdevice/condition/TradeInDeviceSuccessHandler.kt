/*
 * Applies a successful device update: it stores the device, switches the display to finished,
 * clears any quote error and then sets the view model's forward-navigation flag.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

import kotlinx.coroutines.flow.update

internal class TradeInDeviceSuccessHandler(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
) : (TradeInDevice) -> Unit {
    override fun invoke(tradeInDevice: TradeInDevice) {
        viewModel.mutableUiState.update {
            it.copy(
                tradeInDevice = tradeInDevice,
                displayState = DisplayState.Finished,
                hasQuoteError = false
            )
        }
        // Kept outside update, whose lambda can run again when writes collide, so the flag is set
        // once for each call.
        viewModel.readyToNavigateForward = true
    }
}
