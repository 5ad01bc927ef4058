/*
 * Builds Koin injection parameters from two navigation actions, which the receiving definition
 * reads by position.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure78x1x1(
    val passportNetworkActions: NetworkPassportNavActions
) : () -> ParametersHolder {
    /**
     * Order matters here: onStartSwitchingFlow is parameter index 0 and onSurveyScreen is index 1.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(passportNetworkActions.onStartSwitchingFlow, passportNetworkActions.onSurveyScreen)
}
