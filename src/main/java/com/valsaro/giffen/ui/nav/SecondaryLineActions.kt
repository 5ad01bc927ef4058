package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

/**
 * Tied to [NavController]
 */
class SecondaryLineActions(navController: NavHostController) {
    /**
     * The string is appended raw as a path segment. A value that contains "/" or "?" changes the
     * route it resolves to.
     */
    val onSecondaryLineCompatibility: (String) -> Unit = { orderStatusResponseStr ->
        navController.navigate(
            "${SecondaryLineDestinations.SECONDARY_LINE_COMPATIBILITY}/$orderStatusResponseStr",
        )
    }

    val onSecondaryLineActivate: () -> Unit = {
        navController.navigate(
            SecondaryLineDestinations.SECONDARY_LINE_ACTIVATE,
        )
    }
}
