/*
 * Navigates to the secondary line transfer details route, with the given request string appended
 * unchanged as the route's last path segment.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingActionsOnSecondaryLineTransferDetailsClosure(private val navController: NavHostController) :
    (String) -> Unit {
    override operator fun invoke(secondaryLineTransferDetailsRequest: String) {
        navController.navigate("SWITCHING_SECONDARY_LINE_TRANSFER_DETAILS/$secondaryLineTransferDetailsRequest")
    }
}
