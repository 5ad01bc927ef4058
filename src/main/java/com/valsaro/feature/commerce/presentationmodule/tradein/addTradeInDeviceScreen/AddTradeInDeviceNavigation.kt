/*
 * Registers the add-trade-in-device destination in a navigation graph and opens it by the same
 * route string; the screen's back action navigates up.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes

/**
 * The route here must equal the one navigateToAddTradeInDevice passes, or navigation finds no
 * matching destination.
 */
fun NavGraphBuilder.addTradeInDeviceNavigation(navController: NavController) {
    composable(CommerceDestinationRoutes.ADD_TRADE_IN_DEVICE.route()) {
        AddTradeInDeviceRoute(
            onNavigateBack = { navController.navigateUp() })
    }
}

fun NavController.navigateToAddTradeInDevice(navOptions: NavOptions? = null) =
    navigate(CommerceDestinationRoutes.ADD_TRADE_IN_DEVICE.route(), navOptions)
