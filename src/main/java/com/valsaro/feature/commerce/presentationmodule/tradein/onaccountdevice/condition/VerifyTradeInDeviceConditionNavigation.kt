/*
 * Registers the trade-in device-condition screen in the navigation graph and adds a NavController
 * extension that opens it. Both use the same route from CommerceDestinationRoutes, so registering
 * and navigating stay in step only while that one value is shared. Each user action on the screen
 * is turned into a call on the supplied controller.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions

import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen.navigateToTradeInQuestionare
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen.navigateToDeviceConditionDetails
import com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen.navigateToEditTradeInDevice
import com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation.navigateToHowTradeInWork
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion.navigateToVerifyTradeInPromotion

/**
 * The optional NavOptions goes through unchanged; with null the controller uses its default
 * navigation behaviour.
 */
internal fun NavController.navigateToVerifyTradeInDeviceCondition(navOptions: NavOptions? = null) =
    navigate(route = CommerceDestinationRoutes.TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE.route(), navOptions)

internal fun NavGraphBuilder.verifyTradeInDeviceConditionNavigation(
    navController: NavController,
) {
    composable(CommerceDestinationRoutes.TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE.route()) {
        // Every callback only forwards to navController, so the screen holds no navigation logic
        // of its own; back uses navigateUp to return to the previous destination.
        VerifyTradeInDeviceConditionRoute(
            onBackClick = navController::navigateUp,
            onNoDamageChange = {
                navController.navigateToDeviceConditionDetails()
            },
            onHowTradeWorksClick = { tradeInAnalyticsEvent ->
                navController.navigateToHowTradeInWork(tradeInAnalyticsEvent)
            },
            onNeedHelpClick = {
                navController.navigateToTradeInQuestionare()
            },
            onPromoClick = {
                navController.navigateToVerifyTradeInPromotion()
            },
            navigateToEditTradeInDevice = {
                navController.navigateToEditTradeInDevice(
                    navOptions {
                        // With launchSingleTop, a second tap does not stack another copy of the
                        // edit screen when it is already at the top of the back stack.
                        launchSingleTop = true
                    }
                )
            }
        )
    }
}
