/*
 * Supplies Koin injection parameters whose single entry is the SIM-switched callback from the
 * switching actions.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class InstructionNestedGraphInstructionClosure15x1x1(private val switchingActions: SwitchingActions) : () -> ParametersHolder {
    /**
     * Reads onSimSwitched on each call rather than at construction.
     */
    override operator fun invoke(): ParametersHolder {
        return parametersOf(switchingActions.onSimSwitched)
    }
}
