/*
 * No-argument callback that calls navigateToHangTightScreen on the stored NavController whenever
 * it is invoked.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

internal class NetworkPassRedesignGraphNetworkPassRedesignGoToHangTightScreenClosure15x1(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateToHangTightScreen()
    }
}
