/*
 * Builds and registers the rate-plan-change destination: navigateToRatePlanChange fills
 * RPC_ROUTE's cartId and lineId placeholders, and rpcScreenNavigation registers that same pattern
 * so the navigation library matches it and shows RatePlanRoute.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.aal.rpc.RatePlanRoute

/**
 * The braced names are query arguments that the navigation library parses and places into the
 * destination's saved state under those keys.
 */
const val RPC_ROUTE = "commerce/rate_plan_change?cartId={cartId}&lineId={lineId}"

fun NavController.navigateToRatePlanChange(
    navOptions: NavOptions? = null,
    cartId: String,
    lineId: String,
) {
    navigate(
        RPC_ROUTE
            .replace("{cartId}", cartId)
            .replace("{lineId}", lineId),
        navOptions,
    )
}

fun NavGraphBuilder.rpcScreenNavigation(
    navigateUp: () -> Unit,
    navigateToCart: () -> Unit,
) {
    composable(route = RPC_ROUTE) {
        RatePlanRoute(
            onNavigateUp = navigateUp,
            onNavigateToCart = navigateToCart,
        )
    }
}
