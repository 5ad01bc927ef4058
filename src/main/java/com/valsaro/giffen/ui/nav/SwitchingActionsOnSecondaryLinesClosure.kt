/*
 * Navigates to the secondary line information route with the given info as a path segment, first
 * popping entries above the switching hub, which stays.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingActionsOnSecondaryLinesClosure(private val navController: NavHostController) :
    (String?) -> Unit {
    override operator fun invoke(secondaryLineInfo: String?) {
        // A null argument is interpolated as the text "null".
        navController.navigate("SWITCHING_SECONDARY_LINE_INFORMATION/${secondaryLineInfo}",
            builder = SwitchingHubPopUpTo)
    }
}
