package com.valsaro.feature.commerce.presentationmodule.landing.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.valsaro.feature.commerce.presentationmodule.landing.LandingScreenRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes

/**
 * Registers the landing destination and passes every navigation callback through to
 * LandingScreenRoute. onNavigateToCta is handed over as navigateToCta.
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
    composable(route = CommerceDestinationRoutes.LANDING_ROUTE.route()) {
        LandingScreenRoute(
            navigateUp = navigateUp,
            canNavigateUp = canNavigateUp,
            navigateToProductList = navigateToProductList,
            navigateToProductDetail = navigateToProductDetail,
            navigateToAalDeviceScreen = navigateToAalDeviceScreen,
            navigateToCta = onNavigateToCta,
            onNavigateToWebViewURL = onNavigateToWebViewURL
        )
    }
}
