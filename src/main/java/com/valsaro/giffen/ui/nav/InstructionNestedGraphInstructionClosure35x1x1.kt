/*
 * Wraps the completion callback from NetworkPassportNavActions in a Koin parameters holder.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class InstructionNestedGraphInstructionClosure35x1x1(
    private val networkPassportActions: NetworkPassportNavActions
) : () -> ParametersHolder {
    /**
     * The property is read on every call, not when the object is built.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(networkPassportActions.onCompleteScreen)
}
