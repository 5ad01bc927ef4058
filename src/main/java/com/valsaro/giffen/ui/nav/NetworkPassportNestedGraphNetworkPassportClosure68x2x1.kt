/*
 * Builds a Koin parameter list holding the two download callbacks taken from the instruction
 * actions.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure68x2x1(
    private val instructionActions: InstructionActions
) : () -> ParametersHolder {
    /**
     * Positional order matters to the receiving definition, so the Pixel callback goes first and
     * the Samsung callback second.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
                instructionActions.onNPPixelDownload,
                instructionActions.onNPSamsungDownload
        )
}
