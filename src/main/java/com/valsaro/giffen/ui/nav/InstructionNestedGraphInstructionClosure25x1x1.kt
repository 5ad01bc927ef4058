/*
 * Wraps the onSimSwitched value from switchingActions into a Koin parameter holder for injection.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Parameter lambda for injecting onSimSwitched
 */
class InstructionNestedGraphInstructionClosure25x1x1(
    private val switchingActions: SwitchingActions,
) : () -> ParametersHolder {
    /**
     * The property is read on every call, so each holder carries its current value.
     */
    override fun invoke(): ParametersHolder = parametersOf(switchingActions.onSimSwitched)
}
