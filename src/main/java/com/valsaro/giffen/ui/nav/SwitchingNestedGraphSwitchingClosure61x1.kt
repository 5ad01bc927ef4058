/*
 * Produces Koin parameters of a line id, a back-navigation callback and the switching hub
 * callback, in that order.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import java.util.concurrent.atomic.AtomicReference
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure61x1(
    private val lineId: AtomicReference<String?>,
    private val switchingActions: SwitchingActions,
    private val navController: NavHostController,
) : ParametersDefinition {
    /**
     * lineId is read when this runs and may be null; navigateUp runs only when the receiver calls
     * the lambda.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(
            lineId.get(),
            { navController.navigateUp() },
            switchingActions.onSwitchingHub,
        )
}
