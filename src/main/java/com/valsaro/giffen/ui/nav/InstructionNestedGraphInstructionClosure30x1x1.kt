/*
 * Wraps the onCompleteScreen value from networkPassportActions into a Koin parameter holder for
 * injection.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Parameter lambda for injecting onCompleteScreen
 */
class InstructionNestedGraphInstructionClosure30x1x1(
    private val networkPassportActions: NetworkPassportNavActions,
) : () -> ParametersHolder {
    /**
     * The property is read on every call, so each new holder carries its current value.
     */
    override fun invoke(): ParametersHolder = parametersOf(networkPassportActions.onCompleteScreen)
}
