/*
 * Registers the screen for adding an unknown trade-in device in the navigation graph and provides
 * the call that opens it. The screen's three callbacks map to popping the back stack, opening IMEI
 * entry, or moving on to the device condition check.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions

import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.navigateToVerifyTradeInDeviceCondition
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.navigateToAddUnknownDeviceImei

fun NavGraphBuilder.addUnknownDeviceNavigation(navController: NavController) {
    // This route must match the one used in navigateToAddUnknownDevice, or navigating there finds
    // no destination.
    composable(CommerceDestinationRoutes.ADD_TRADE_IN_UNKNOWN_DEVICE.route()) {
        TradeInUnknownDeviceDetailsRoute(
            onBackClick = {
                navController.popBackStack()
            },
            onSwitchToImeiClick = {
                navController.navigateToAddUnknownDeviceImei()
            },
            onContinueClick = {
                navController.navigateToVerifyTradeInDeviceCondition(
                    navOptions {
                        // Stops repeated continue taps from stacking a second condition screen
                        // while that screen is already on top of the back stack.
                        launchSingleTop = true
                    }
                )
            }
        )
    }
}

fun NavController.navigateToAddUnknownDevice(
    navOptions: NavOptions? = null
) {
    // With the default null options, each call pushes a new entry, even when this screen is
    // already showing.
    navigate(CommerceDestinationRoutes.ADD_TRADE_IN_UNKNOWN_DEVICE.route(), navOptions)
}
