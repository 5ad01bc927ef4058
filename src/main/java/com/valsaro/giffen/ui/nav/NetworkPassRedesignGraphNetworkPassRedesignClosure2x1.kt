/*
 * Supplies Koin parameters holding three navigator callbacks, all bound to the same
 * NavHostController.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassRedesignGraphNetworkPassRedesignClosure2x1(private val navController: NavHostController) : () -> ParametersHolder {
    /**
     * New navigators are built on every invoke; the order Pixel, Samsung, Other matters for any
     * lookup by index.
     */
    override fun invoke(): ParametersHolder = parametersOf(
        ESimInstructionPixelNavigator(navController),
        ESimInstructionSamsungNavigator(navController),
        ESimInstructionOtherNavigator(navController),
    )
}
