/*
 * Hooks the landing screen into a navigation graph. The host that builds the graph supplies the
 * up-navigation state and every outgoing navigation lambda, and the landing destination decides
 * when to invoke them.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.valsaro.feature.commerce.presentationmodule.landing.LandingScreenRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes

/**
 * Registers the landing destination and passes every navigation callback through to
 * LandingScreenRoute.
 */
fun NavGraphBuilder.landingScreenNavigation(
    navigateUp: () -> Unit,
    canNavigateUp: Boolean,
    navigateToProductList: (String, String, String) -> Unit,
    navigateToProductDetail: (String, String) -> Unit,
    navigateToAalDeviceScreen: () -> Unit,
    onNavigateToCta: (String, String) -> Unit,
    onNavigateToWebViewURL: (String, String) -> Unit
) {
    // The route string comes from CommerceDestinationRoutes. No arguments are declared here, so
    // the back stack entry passed to this lambda goes unused.
    composable(route = CommerceDestinationRoutes.LANDING_ROUTE.route()) {
        // canNavigateUp is a plain Boolean captured when landingScreenNavigation is called. It
        // does not update on its own if the back stack changes later.
        LandingScreenRoute(
            onNavigateUp = navigateUp,
            canNavigateUp = canNavigateUp,
            onNavigateToProductList = navigateToProductList,
            onNavigateToProductDetail = navigateToProductDetail,
            onNavigateToAalDeviceScreen = navigateToAalDeviceScreen,
            onNavigateToCta = onNavigateToCta,
            onNavigateToWebViewURL = onNavigateToWebViewURL
        )
    }
}
