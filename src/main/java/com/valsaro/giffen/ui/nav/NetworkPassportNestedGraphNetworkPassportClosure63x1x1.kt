/*
 * Builds a Koin parameter list for a screen from two navigation callbacks and two boolean flags,
 * creating a new holder on each call.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure63x1x1(
    private val passportNetworkActions: NetworkPassportNavActions
) : () -> ParametersHolder {
    /**
     * Values are read by position, so this order must match what the receiving definition expects;
     * both flags here are false.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
            passportNetworkActions.onContactInfoScreen,
            passportNetworkActions.onAccountSubmitScreen,
            false,
            false
        )
}
