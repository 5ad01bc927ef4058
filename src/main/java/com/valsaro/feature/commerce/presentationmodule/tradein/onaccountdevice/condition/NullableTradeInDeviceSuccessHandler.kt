/*
 * Applies a device-update success whose device may be null: it stores the device as given, marks
 * the display finished, clears the quote-error flag and then sets the view model's
 * forward-navigation flag.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

import kotlinx.coroutines.flow.update

internal class NullableTradeInDeviceSuccessHandler(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
) : (TradeInDevice?) -> Unit {
    override fun invoke(tradeInDevice: TradeInDevice?) {
        // A null device is written as null and replaces any device held before.
        viewModel.mutableUiState.update {
            it.copy(
                tradeInDevice = tradeInDevice,
                displayState = DisplayState.Finished,
                hasQuoteError = false
            )
        }
        viewModel.readyToNavigateForward = true
    }
}
