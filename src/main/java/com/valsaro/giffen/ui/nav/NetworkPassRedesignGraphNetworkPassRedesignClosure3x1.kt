/*
 * Builds a Koin ParametersHolder carrying a single UnlockCheckNavigator bound to the given
 * NavHostController; each invoke creates a new navigator, so calls share nothing.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassRedesignGraphNetworkPassRedesignClosure3x1(private val navController: NavHostController) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val unlockCheckNavigator = UnlockCheckNavigator(navController)
        return parametersOf(unlockCheckNavigator)
    }
}
