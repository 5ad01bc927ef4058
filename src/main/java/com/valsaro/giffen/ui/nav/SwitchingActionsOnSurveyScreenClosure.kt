/*
 * Navigates to the survey destination, URL-encoding the survey creator parameters as UTF-8 so they
 * travel as a single route segment.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class SwitchingActionsOnSurveyScreenClosure(private val navController: NavHostController) : (String) -> Unit {
    override operator fun invoke(it: String) {
        // Spaces become plus signs and reserved characters become percent escapes, so "x/y" is
        // sent as "x%2Fy".
        val encodedSurveyCreatorParams = URLEncoder.encode(it, StandardCharsets.UTF_8.toString())
        navController.navigate("${SwitchingDestinations.SWITCHING_SURVEY}/$encodedSurveyCreatorParams")
    }
}
