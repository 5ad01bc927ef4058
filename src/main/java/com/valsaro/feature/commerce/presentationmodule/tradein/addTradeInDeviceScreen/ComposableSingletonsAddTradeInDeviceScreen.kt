/*
 * Holds a composable lambda that shows AddTradeInDeviceScreen with default strings and state and
 * no-op lambdas.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

import androidx.compose.runtime.Composable

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AddTradeInDeviceStrings

/**
 * Arguments are positional, with an empty lambda in each of the three function slots.
 */
internal val lambda1: @Composable () -> Unit = {
    AddTradeInDeviceScreen(
        {},
        AddTradeInDeviceUiState(AddTradeInDeviceStrings()),
        AddTradeInDeviceStrings(),
        {},
        {},
    )
}
