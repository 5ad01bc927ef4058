/*
 * Adds the device condition details screen to a navigation graph and provides a call that opens
 * it. Both use the same route, so the graph must register it before
 * navigateToDeviceConditionDetails runs.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes

fun NavGraphBuilder.deviceConditionDetailsNavigation(navController: NavController) {
    composable(CommerceDestinationRoutes.DEVICE_CONDITION_DETAILS.route()) {
        // Up navigation returns to the screen that opened this one.
        DeviceConditionDetailsRoute(
            onNavigateUp = navController::navigateUp,
        )
    }
}

fun NavController.navigateToDeviceConditionDetails(navOptions: NavOptions? = null) {
    // Null navOptions keeps the controller's default navigation behaviour.
    this.navigate(CommerceDestinationRoutes.DEVICE_CONDITION_DETAILS.route(), navOptions)
}
