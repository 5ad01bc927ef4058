/*
 * Defines string route names for home-screen navigation, which navController.navigate matches by
 * exact text.
 */
package com.valsaro.giffen.ui.nav

/**
 * Contains the navigation routes for the home screen.
 */
object HomeDestinations {
    /**
     * HomeActions.onStartFlow pops up to and including this route, so home leaves the back stack
     * once a flow starts.
     */
    const val GIFFEN_HOME = "GIFFEN_HOME"
    const val SWITCHING = "SWITCHING"
    const val INSTRUCTION = "INSTRUCTION"
    const val ESIM_DOWNLOAD = "ESIM_DOWNLOAD"
    const val SECONDARY_LINE = "SECONDARY_LINE"
    const val NETWORK_PASSPORT = "NETWORK_PASSPORT"
    const val SWITCH_FULL_TERMS = "SWITCH_FULL_TERMS"
}
