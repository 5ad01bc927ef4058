/*
 * Builds the route to the protection plan options screen and registers that screen in a navigation
 * graph. navigateToProtectionPlan fills the zipCode and state placeholders of
 * PROTECTION_PLAN_ROUTE, and protectionPlanNavigation registers the same template, so the
 * placeholder names must match in both.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.valsaro.feature.commerce.presentationmodule.protectionplan.ProtectionPlanOptionsRoute

internal const val PROTECTION_PLAN_ROUTE = "commerce/protection_plan_options?zipCode={zipCode}&state={state}"

/**
 * Each placeholder is swapped by plain text replacement, so zipCode 12345 and state CA give
 * commerce/protection_plan_options?zipCode=12345&state=CA.
 */
fun NavController.navigateToProtectionPlan(zipCode: String, state:String, navOptions: NavOptions? = null) {
    this.navigate(
        PROTECTION_PLAN_ROUTE
            .replace("{zipCode}", zipCode)
            .replace("{state}", state),navOptions
    )
}

fun NavGraphBuilder.protectionPlanNavigation(
    navigateUp: () -> Unit,
    navigateToAccessories:() -> Unit,
    navigateToWebView:(url: String) -> Unit) {
    // Both arguments are declared as non-null strings, but only the three callbacks are passed to
    // the screen, not the argument values.
    composable(route = PROTECTION_PLAN_ROUTE,
        arguments = listOf(
            navArgument("zipCode") {
                this.type = NavType.StringType
                this.nullable = false
            },
            navArgument("state") {
                this.type = NavType.StringType
                this.nullable = false
            }
        )
    ) {
        ProtectionPlanOptionsRoute(popBack = navigateUp, navigateToAccessories = navigateToAccessories, navigateToWebView = navigateToWebView)

    }
}
