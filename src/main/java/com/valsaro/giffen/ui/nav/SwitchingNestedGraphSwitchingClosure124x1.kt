/*
 * Packs the values the Auto Pay details screen is created with: the parsed mode, callbacks from
 * switchingActions, and two back handlers on the same navController, one always returning to
 * Select Payment Method and one whose target depends on the mode.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Builds the Koin parameters for the Auto Pay details screen.
 */
internal class SwitchingNestedGraphSwitchingClosure124x1(
    private val autoPayMode: String,
    private val switchingActions: SwitchingActions,
    private val navController: NavHostController,
) : () -> ParametersHolder {
    /**
     * Order matters because Koin hands these values to the definition positionally, and valueOf
     * throws if autoPayMode names no AutoPayDetailsMode constant.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
            AutoPayDetailsMode.valueOf(autoPayMode),
            switchingActions.onAutoPayDetails,
            SwitchingPopBackStack124(navController),
            switchingActions.onSwitchingHub,
            switchingActions.onTmoPinScreen,
            SwitchingAutoPayPopBack124(autoPayMode, navController),
        )
}
