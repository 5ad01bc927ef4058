/*
 * Packs eight callbacks from switchingActions and one from instructionActions into a Koin
 * ParametersHolder, building a new holder on each call.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class SwitchingNestedGraphSwitchingClosure78x1x1(
    private val switchingActions: SwitchingActions,
    private val instructionActions: InstructionActions,
) : () -> ParametersHolder {
    /**
     * The properties are read when invoke runs, not at construction. The holder keeps this order,
     * so a consumer that reads by index gets a different callback if the list is reordered.
     */
    override operator fun invoke(): ParametersHolder =
        parametersOf(
            switchingActions.onPrimaryLineInfo,
            switchingActions.onSecondaryLines,
            switchingActions.onContactInfo,
            switchingActions.onAddressInfo,
            switchingActions.onChoosePlans,
            switchingActions.onAutoPayLandingScreen,
            switchingActions.onTmoPinScreen,
            switchingActions.onSimSwitched,
            instructionActions.onActivateESimLine,
        )
}
