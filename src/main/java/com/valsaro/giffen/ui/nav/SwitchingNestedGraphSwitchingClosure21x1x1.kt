/*
 * Packs two callbacks from the given SwitchingActions into Koin injection parameters, in a fixed
 * positional order, and builds a new holder on each call.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure21x1x1(
    private val switchingActions: SwitchingActions,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        // A consumer that reads these by index sees onChoosePlans at 0 and onCompatibilityPSim at
        // 1, so swapping them would change what it gets.
        return parametersOf(switchingActions.onChoosePlans, switchingActions.onCompatibilityPSim)
    }
}
