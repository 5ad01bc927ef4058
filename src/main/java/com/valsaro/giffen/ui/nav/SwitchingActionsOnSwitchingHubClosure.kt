/*
 * Navigates to the switching hub, first popping the back stack up to and including the "SWITCHING"
 * route through SwitchingHubOptions.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingActionsOnSwitchingHubClosure(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(
            SwitchingDestinations.SWITCHING_HUB,
            builder = SwitchingHubOptions
        )
    }
}
