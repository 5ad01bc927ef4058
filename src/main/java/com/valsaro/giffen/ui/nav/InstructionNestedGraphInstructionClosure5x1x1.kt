/*
 * Builds a Koin parameters holder with the two download callbacks from InstructionActions.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class InstructionNestedGraphInstructionClosure5x1x1(
    private val instructionActions: InstructionActions
) : () -> ParametersHolder {
    /**
     * Order counts where parameters are read by index: the Pixel callback is at index 0 and the
     * Samsung one at index 1.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(instructionActions.onSWPixelDownload, instructionActions.onSWSamsungDownload)
}
