/*
 * Registers the how-trade-in-works destination and navigates to it. The composable passes
 * navigateUp as the screen's close action. The navigate helper fills the model into the route
 * before navigating.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes

fun NavGraphBuilder.howTradeInWorksNavigation(navController: NavController) {
    composable(route = CommerceDestinationRoutes.HOW_TRADE_IN_WORKS.route()) {
        HowTradeInWorksRoute(
            navController::navigateUp,
        )
    }
}

fun NavController.navigateToHowTradeInWork(model: String? = null, navOptions: NavOptions? = null) {
    // Substitutes the literal "{model}" placeholder. A null model becomes an empty string, so that
    // segment is left blank. If the route lacks the placeholder, it is used unchanged.
    val routeWithModel =
        CommerceDestinationRoutes.HOW_TRADE_IN_WORKS.route().replace(
            "{model}",
            model ?: "",
        )
    this.navigate(routeWithModel, navOptions)
}
