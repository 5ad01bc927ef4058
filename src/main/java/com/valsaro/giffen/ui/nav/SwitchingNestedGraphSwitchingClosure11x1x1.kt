/*
 * Builds Koin injection parameters holding the onShopAndSwitchScreen value of the given actions,
 * which is read again on each call.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure11x1x1(private val actions: SwitchingActions) :
    Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(actions.onShopAndSwitchScreen)
}
