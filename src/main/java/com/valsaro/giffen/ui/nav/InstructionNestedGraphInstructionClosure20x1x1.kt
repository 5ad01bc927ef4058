/*
 * Wraps the onSamsungSwitch value from instructionActions into a Koin parameter holder for
 * injection.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Parameter lambda for injecting onSamsungSwitch
 */
class InstructionNestedGraphInstructionClosure20x1x1(
    private val instructionActions: InstructionActions,
) : () -> ParametersHolder {
    /**
     * The property is read on every call, so each holder carries its current value.
     */
    override fun invoke(): ParametersHolder = parametersOf(instructionActions.onSamsungSwitch)
}
