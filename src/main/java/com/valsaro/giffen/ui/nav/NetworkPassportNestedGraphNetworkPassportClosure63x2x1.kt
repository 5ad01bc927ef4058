/*
 * Builds a Koin parameter list holding the two download callbacks taken from the instruction
 * actions.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure63x2x1(
    private val instructionActions: InstructionActions
) : () -> ParametersHolder {
    /**
     * The receiving definition reads these by position, so the Pixel callback must stay ahead of
     * the Samsung one.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
                instructionActions.onNPPixelDownload,
                instructionActions.onNPSamsungDownload
        )
}
