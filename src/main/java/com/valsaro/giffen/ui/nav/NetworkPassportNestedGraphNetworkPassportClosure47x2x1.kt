/*
 * Returns Koin parameters built from the held actions, a constant false and the held isEntry flag.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassportNestedGraphNetworkPassportClosure47x2x1(
    private val passportNetworkActions: NetworkPassportNavActions,
    private val isEntry: Boolean
) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder =
        parametersOf(
            passportNetworkActions.onAccountSubmitScreen,
            passportNetworkActions.onContactInfoScreen,
            false,
            isEntry
        )
}
