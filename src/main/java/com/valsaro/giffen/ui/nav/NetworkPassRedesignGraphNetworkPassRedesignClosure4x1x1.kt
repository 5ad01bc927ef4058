/*
 * No-argument callback that calls navigateToUnlockCheck on the held NavController, the same call
 * UnlockCheckNavigator makes.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

internal class NetworkPassRedesignGraphNetworkPassRedesignClosure4x1x1(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateToUnlockCheck()
    }
}
