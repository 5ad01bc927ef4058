/*
 * Connects the trade-in questionnaire to Compose navigation. One function pushes the questionnaire
 * route, and the other registers that same route so it renders TradeInQuestionnaireRoute with
 * three NavController callbacks: going up, opening device condition details, and moving on to
 * promotion verification. The route must be registered in the graph before navigate is called with
 * it.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen.navigateToDeviceConditionDetails
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion.navigateToVerifyTradeInPromotion

/**
 * [NavController] extension function that navigates to [CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE] route
 * */
fun NavController.navigateToTradeInQuestionare(navOptions: NavOptions? = null) {
    navigate(CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE.route(), navOptions)
}

/**
 * [NavGraphBuilder] extension function that adds [CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE] route to the navigation graph
 */
fun NavGraphBuilder.tradeInQuestionareNavigation(navController: NavController) {
    composable(route = CommerceDestinationRoutes.VERIFY_TRADE_IN_QUESTIONNAIRE.route()) {
        // Function references are passed, so the NavController is only called when the screen
        // invokes a callback.
        TradeInQuestionnaireRoute(
            navigateUp = navController::navigateUp,
            openAdditionalConditionDetails = navController::navigateToDeviceConditionDetails,
            navigateToNextScreen = navController::navigateToVerifyTradeInPromotion
        )
    }
}
