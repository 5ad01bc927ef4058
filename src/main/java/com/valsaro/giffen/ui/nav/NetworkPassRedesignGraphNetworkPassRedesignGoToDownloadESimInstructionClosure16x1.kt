/*
 * Callback that navigates the held NavHostController to whatever route string it receives.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class NetworkPassRedesignGraphNetworkPassRedesignGoToDownloadESimInstructionClosure16x1(private val navController: NavHostController) :
    (String?) -> Unit {
    override fun invoke(route: String?) {
        // A null route skips navigation entirely.
        route?.let { navController.navigate(it) }
    }
}
