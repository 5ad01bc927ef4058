/*
 * Packs a transfer details request string and five switchingActions callbacks into Koin
 * parameters, in a fixed order the receiving definition reads them by.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure56x1x1(
    private val secondaryLineTransferDetailsRequest: String,
    private val switchingActions: SwitchingActions,
) : ParametersDefinition {
    /**
     * The callback properties are read on each call, not at construction.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
            secondaryLineTransferDetailsRequest,
            switchingActions.onNoMoreLines,
            switchingActions.onSecondaryLines,
            switchingActions.onGetTransferPin,
            switchingActions.onDeleteLine,
            switchingActions.onSwitchingHub,
        )
}
