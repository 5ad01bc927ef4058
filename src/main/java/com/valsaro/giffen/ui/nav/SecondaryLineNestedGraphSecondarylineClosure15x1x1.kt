/*
 * Supplies Koin injection parameters: each call packs the stored activation callback, order number
 * and invitation code into a fresh holder.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SecondaryLineNestedGraphSecondarylineClosure15x1x1(
    private val instructionActions: InstructionActions,
    private val orderNumber: String,
    private val invitationCode: String
) : () -> ParametersHolder {

    /**
     * Order matters: both strings share a type, so a consumer reading them by position would mix
     * them up if they were swapped.
     */
    override fun invoke(): ParametersHolder = parametersOf(
        instructionActions.onActivateESimLine,
        orderNumber,
        invitationCode
    )
}
