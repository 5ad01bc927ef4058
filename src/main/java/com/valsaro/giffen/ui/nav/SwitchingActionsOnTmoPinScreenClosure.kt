/*
 * Pushes the TMO PIN destination onto the back stack with default navigation options.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingActionsOnTmoPinScreenClosure(private val navController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(SwitchingDestinations.SWITCHING_TMO_PIN)
    }
}
