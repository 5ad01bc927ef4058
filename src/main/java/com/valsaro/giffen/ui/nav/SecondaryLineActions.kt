package com.valsaro.giffen.ui.nav

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * Tied to [NavController]
 */
class SecondaryLineActions(navController: NavHostController) {
    /**
     * The string is URI-encoded and appended as a path segment, so a value that contains "/" or
     * "?" still resolves to the same route.
     */
    val onSecondaryLineCompatibility: (String) -> Unit = { orderStatusResponseStr ->
        navController.navigate(
            "${SecondaryLineDestinations.SECONDARY_LINE_COMPATIBILITY}/${Uri.encode(orderStatusResponseStr)}",
        )
    }

    val onSecondaryLineActivate: () -> Unit = {
        navController.navigate(
            SecondaryLineDestinations.SECONDARY_LINE_ACTIVATE,
        )
    }
}
