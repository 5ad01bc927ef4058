/*
 * Navigates to the sim-switched destination; SimSwitchedOptions pops inclusively back to the
 * switching flow if it is on the stack, else to the instruction screen.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingActionsOnSimSwitchedClosure(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(
            SwitchingDestinations.SWITCHING_SIM_SWITCHED,
            builder = SimSwitchedOptions(navController)
        )
    }
}
