/*
 * Supplies Koin injection parameters that hold the onAvailableConfirmScreen callback of the given
 * navigation actions, read fresh on each invoke.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure21x1x1(
    private val passportNetworkActions: NetworkPassportNavActions,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder =
        parametersOf(passportNetworkActions.onAvailableConfirmScreen)
}
