/*
 * Returns Koin parameters that hold only the onAddressInfoScreen action, read from the held
 * actions object each time invoke runs.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassportNestedGraphNetworkPassportClosure47x1x1(
    private val passportNetworkActions: NetworkPassportNavActions
) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder =
        parametersOf(passportNetworkActions.onAddressInfoScreen)
}
