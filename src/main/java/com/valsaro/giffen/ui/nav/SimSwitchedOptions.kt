package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Chooses the pop target at navigation time from the live back stack, so the result depends on how
 * the user entered the flow.
 */
internal class SimSwitchedOptions(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // Pop back (inclusive) to the switching flow if it is on the back stack,
        // otherwise to the instruction screen.
        val foundSwitchingOnStack = navController.currentBackStack.value.any { navBackStackEntry ->
            navBackStackEntry.destination.route == "SWITCHING"
        }

        val nextPop = if (foundSwitchingOnStack) {
            "SWITCHING"
        } else {
            "INSTRUCTION"
        }

        // If neither route is on the back stack, the popUpTo has no effect.
        navOptionsBuilder.popUpTo(nextPop, SimSwitchedPopUpTo)
    }
}
