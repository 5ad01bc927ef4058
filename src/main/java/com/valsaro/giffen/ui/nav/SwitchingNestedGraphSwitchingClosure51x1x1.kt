/*
 * Supplies two callbacks from switchingActions and a line id as Koin injection parameters, in a
 * fixed order that the receiving definition reads them by.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure51x1x1(
    private val switchingActions: SwitchingActions,
    private val lineId: String,
) : ParametersDefinition {
    override fun invoke(): ParametersHolder =
        parametersOf(
            switchingActions.onSecondaryLineTransferDetails,
            switchingActions.onDeleteLine,
            lineId,
        )
}
