/*
 * Builds, on every call, a fresh Koin ParametersHolder whose only parameter is a Closure4x1x1
 * wrapping the same NavHostController.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassRedesignGraphNetworkPassRedesignClosure4x1(private val controller: NavHostController): Function0<ParametersHolder> {
    /**
     * The controller is passed on rather than copied, so every holder navigates the same back
     * stack.
     */
    override fun invoke(): ParametersHolder = parametersOf(
        NetworkPassRedesignGraphNetworkPassRedesignClosure4x1x1(controller)
    )
}
