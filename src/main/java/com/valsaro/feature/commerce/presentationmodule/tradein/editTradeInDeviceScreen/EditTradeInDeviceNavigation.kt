/*
 * Registers the edit-trade-in-device destination and provides an extension to navigate to it. The
 * screen's callbacks become navigation actions. Closing stores a refresh flag on the
 * product-details back stack entry and then goes up. The other two callbacks open the add-IMEI and
 * verify-condition screens.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.navigateToVerifyTradeInDeviceCondition
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.navigateToAddUnknownDeviceImei

/**
 * Passing null navOptions uses the default navigation behaviour.
 */
fun NavController.navigateToEditTradeInDevice(navOptions: NavOptions? = null) {
    this.navigate(route = CommerceDestinationRoutes.EDIT_TRADE_IN_DEVICE.route(), navOptions = navOptions)
}

fun NavGraphBuilder.editTradeInDeviceNavigation(navController: NavController) {
    composable(route = CommerceDestinationRoutes.EDIT_TRADE_IN_DEVICE.route()) {
        // onClose needs product details on the back stack, since getBackStackEntry throws
        // otherwise. The flag is written before navigateUp so that the screen can read it from its
        // saved state when it returns.
        EditTradeInDeviceRoute(
            onClose = { refreshTradeIn ->
                navController.getBackStackEntry(CommerceDestinationRoutes.PRODUCT_DETAILS.route()).savedStateHandle["tradeInRefreshFlag"] = refreshTradeIn
                navController.navigateUp()
            },
            onNavigateToAddTradeInDevice = {
                navController.navigateToAddUnknownDeviceImei()
            },
            navigateToVerifyTradeIn = {
                navController.navigateToVerifyTradeInDeviceCondition(
                    navOptions = navOptions {
                        // Avoids pushing a second copy of the verify screen when it is already on
                        // top.
                        launchSingleTop = true
                    }
                )
            },
        )
    }
}
