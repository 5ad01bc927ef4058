/*
 * Registers the device condition details destination in a navigation graph and navigates to it,
 * both through the same DEVICE_CONDITION_DETAILS route.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes

internal fun NavGraphBuilder.deviceConditionDetailsNavigation(navController: NavController){
    composable(route = CommerceDestinationRoutes.DEVICE_CONDITION_DETAILS.route()) {
        // The route gets navigateUp, bound to this controller, as its way back.
        DeviceConditionDetailsRoute(navController::navigateUp)

    }
}
/**
 * A null navOptions keeps the default navigation behaviour.
 */
internal fun NavController.navigateToDeviceConditionDetails(navOptions: NavOptions? = null) {
    navigate(CommerceDestinationRoutes.DEVICE_CONDITION_DETAILS.route(), navOptions)
}
