/*
 * Builds the Koin parameter list for an injection, passing onSurveyScreen as its single positional
 * parameter.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure73x1x1(
    val passportNetworkActions: NetworkPassportNavActions
) : () -> ParametersHolder {
    /**
     * The property is read on each call, so it holds whatever value the actions object has at that
     * moment.
     */
    override fun invoke(): ParametersHolder = parametersOf(passportNetworkActions.onSurveyScreen)
}
