/*
 * Registers the trade-in device condition check screen in a navigation graph and lets callers open
 * it. Both functions build the same route from CommerceDestinationRoutes, so the graph entry and
 * the navigate call always match. The screen's exits are plain callbacks: back runs navigateUp,
 * and each other exit opens its own trade-in screen.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen.navigateToEditTradeInDevice
import com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen.navigateToDeviceConditionDetails
import com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen.navigateToTradeInQuestionare
import com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen.navigateToVerifyTradeInPromotion

fun NavController.navigateToVerifyTradeInDeviceCondition(
    navOptions: NavOptions? = null,
) {
    // When navOptions is null the NavController uses its usual behaviour, so a new copy of this
    // screen is pushed onto the back stack.
    navigate(CommerceDestinationRoutes.TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE.route(), navOptions)
}
fun NavGraphBuilder.verifyTradeInDeviceConditionNavigation(
    navController: NavController,
) {
    composable(
       route= CommerceDestinationRoutes.TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE.route(),
    ) {
        // Each callback captures navController and reaches the NavController only when the screen
        // calls it.
        VerifyTradeInDeviceConditionRoute(
            moveToPreviousScreen = { navController.navigateUp() },
            moveToDeviceCondition = { navController.navigateToDeviceConditionDetails() },
            moveToTradeInPromotion = { navController.navigateToVerifyTradeInPromotion() },
            moveToEditTradeInQuestions = { navController.navigateToTradeInQuestionare() },
            moveToEditDeviceScreen = { navController.navigateToEditTradeInDevice() }
        )
    }
}
