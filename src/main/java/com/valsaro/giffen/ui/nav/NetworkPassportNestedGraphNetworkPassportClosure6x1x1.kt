/*
 * Builds a Koin parameter list of three entries for a screen and creates a new holder on each
 * call.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure6x1x1(
    private val passportNetworkActions: NetworkPassportNavActions
) : () -> ParametersHolder {
    /**
     * All three positions receive the same unlock-check callback, so whichever parameter the
     * receiving definition reads by index, it gets the same callback.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
                passportNetworkActions.onUnlockCheckScreen,
                passportNetworkActions.onUnlockCheckScreen,
                passportNetworkActions.onUnlockCheckScreen
        )
}
