/*
 * Wraps the navigation actions so Koin receives their onAvailableConfirmScreen callback as a
 * parameter each time one is resolved.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure26x1x1(
    private val passportNetworkActions: NetworkPassportNavActions,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder =
        parametersOf(passportNetworkActions.onAvailableConfirmScreen)
}
