/*
 * Supplies Koin injection parameters that hold only the onAddressInfo callback, which is read from
 * the captured SwitchingActions each time this is invoked.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure66x1x1(
    private val switchingActions: SwitchingActions
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(switchingActions.onAddressInfo)
}
