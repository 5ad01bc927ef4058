package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

/**
 * Models the navigation actions from the home screen.
 */
class HomeActions(navController: NavHostController) {
    /**
     * Navigates to the given route string; callers pass one of the HomeDestinations constants.
     */
    val onStartFlow: (String) -> Unit = { destinationString: String ->
        navController.navigate(route = destinationString) {
            // Removes the home screen from the back stack, so back from the started flow does not
            // return home.
            popUpTo(route = HomeDestinations.GIFFEN_HOME) { inclusive = true }
        }
    }
}
