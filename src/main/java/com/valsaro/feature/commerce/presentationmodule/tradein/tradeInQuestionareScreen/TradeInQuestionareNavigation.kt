/*
 * Registers the trade-in questionnaire screen in a navigation graph and lets callers open it. Both
 * functions build the route from CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE, so
 * navigateToTradeInQuestionare resolves only after tradeInQuestionareNavigation has added that
 * destination to the graph. The screen's three callbacks map to going back, opening condition
 * details and moving on to promotion verification.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen.navigateToDeviceConditionDetails
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion.navigateToVerifyTradeInPromotion

/**
 * A null navOptions leaves the controller's default navigation behaviour in place.
 */
fun NavController.navigateToTradeInQuestionare(navOptions: NavOptions? = null) {
    this.navigate(CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE.route(), navOptions)
}
fun NavGraphBuilder.tradeInQuestionareNavigation(navController: NavController) {
    composable(CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE.route()) {
        // Each exit reaches the screen as a lambda over navController, not as the controller
        // itself.
        TradeInQuestionnaireRoute(
            navigateUp = {
                navController.navigateUp()
            },
            openAdditionalConditionDetails = {
                navController.navigateToDeviceConditionDetails()
            },
            navigateToNextScreen = {
                navController.navigateToVerifyTradeInPromotion()
            },
        )
    }
}
