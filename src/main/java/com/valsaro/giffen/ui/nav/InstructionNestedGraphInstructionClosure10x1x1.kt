/*
 * Supplies Koin injection parameters whose single entry is the pixel-switch callback from the
 * instruction actions.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class InstructionNestedGraphInstructionClosure10x1x1(private val instructionActions: InstructionActions) : () -> ParametersHolder {
    /**
     * Reads onPixelSwitch on each call rather than at construction.
     */
    override operator fun invoke(): ParametersHolder {
        return parametersOf(instructionActions.onPixelSwitch)
    }
}
