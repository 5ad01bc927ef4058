/*
 * Wraps the compatibility check and new phone screen callbacks from switchingActions as Koin
 * parameters, compatibility check first, the order the receiving definition reads them in.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure6x1x1(
    private val switchingActions: SwitchingActions,
) : ParametersDefinition {
    override fun invoke(): ParametersHolder =
        parametersOf(
            switchingActions.onCompatibilityCheck,
            switchingActions.onNewPhoneScreen,
        )
}
