/*
 * Holds one cached composable lambda that draws AddTradeInDeviceScreen with a default
 * AddUnknownDeviceImeiUiState and empty callbacks, so it needs no real screen data.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsAddUnknownDeviceImeiScreenKt {
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        22718949,
        false,
        @Composable {
            val state = AddUnknownDeviceImeiUiState()
            // Apart from the state in the second position, all eight arguments are no-op lambdas.
            AddTradeInDeviceScreen(
                {},
                state,
                {},
                {},
                {},
                {},
                {},
                {},
                {}
            )
        }) as Function2<Composer?, Int, Unit>
}
