/*
 * Wraps only switchingActions.onChoosePlans as a Koin injection parameter, building a new holder
 * each time it is invoked.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure26x1x1(
    private val switchingActions: SwitchingActions,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        // With a single value, onChoosePlans is the parameter at index 0.
        return parametersOf(switchingActions.onChoosePlans)
    }
}
