/*
 * Registers the IMEI entry destination and maps its callbacks to navigation: back goes up,
 * switching opens manual device details, continue opens the condition check, and skipping returns
 * to product details. navigateToAddUnknownDeviceImei targets the same route that is registered
 * below, so the two must stay in step.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions

import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.navigateToVerifyTradeInDeviceCondition
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice.navigateToAddUnknownDevice

fun NavController.navigateToAddUnknownDeviceImei(
    navOptions: NavOptions? = null
) = navigate(CommerceDestinationRoutes.ADD_TRADE_IN_DEVICE.route(), navOptions)

fun NavGraphBuilder.addTradeInDeviceNavigation(
    navController: NavController,
) {
    composable(route = CommerceDestinationRoutes.ADD_TRADE_IN_DEVICE.route()) {
        // Skipping needs product details on the back stack, because getBackStackEntry throws
        // otherwise. The flag is set before popping so that entry finds it when it resumes, and
        // inclusive = false leaves product details on top.
        AddUnknownDeviceImeiRoute(
            onNavigateBack = {
                navController.navigateUp()
            },
            onSwitchToDetails = { navController.navigateToAddUnknownDevice() },
            onContinueClick = {
                navController.navigateToVerifyTradeInDeviceCondition(navOptions {
                    // If the condition screen is already on top, it is reused, so repeated taps
                    // don't stack copies.
                    launchSingleTop = true
                })
            },
            onSkipTradeInClick = {
                // Tell the product details screen to refresh its trade-in data before returning to it
                navController.getBackStackEntry(CommerceDestinationRoutes.PRODUCT_DETAILS.route())
                    .savedStateHandle.set("tradeInRefreshFlag", true)
                navController.popBackStack(
                    route = CommerceDestinationRoutes.PRODUCT_DETAILS.route(),
                    inclusive = false,
                    saveState = false
                )
            }
        )
    }
}
