/*
 * Exposes the controller's navigateUp as a no-argument callback that reports whether it navigated.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingNavigateUp16(
    private val navController: NavHostController,
) : () -> Boolean {
    override fun invoke() = navController.navigateUp()
}
