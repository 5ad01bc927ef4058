/*
 * Returns a Koin parameter holder that carries the onAddressInfoScreen action. The action is read
 * from the held actions object on each call, not captured once.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassportNestedGraphNetworkPassportClosure41x1x1(
    private val passportNetworkActions: NetworkPassportNavActions
) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder =
        parametersOf(passportNetworkActions.onAddressInfoScreen)
}
