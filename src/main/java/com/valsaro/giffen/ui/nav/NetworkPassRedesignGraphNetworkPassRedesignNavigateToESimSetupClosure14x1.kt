/*
 * No-argument callback that calls navigateToESimSetupScreen on the stored NavController each time
 * it is invoked.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

internal class NetworkPassRedesignGraphNetworkPassRedesignNavigateToESimSetupClosure14x1(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateToESimSetupScreen()
    }
}
