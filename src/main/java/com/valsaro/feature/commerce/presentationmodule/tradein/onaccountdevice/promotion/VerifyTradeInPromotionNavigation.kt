/*
 * Registers the trade-in promotion screen by route and offers a call to open it. Its callbacks
 * either return to product details, passing a refresh flag through that entry's saved state, or
 * move on to the device condition step.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions

import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.navigateToVerifyTradeInDeviceCondition

fun NavController.navigateToVerifyTradeInPromotion(navOptions: NavOptions? = null) {
    this.navigate(
        CommerceDestinationRoutes.TRADE_IN_VERIFY_PROMOTION_ROUTE.route(),
        navOptions
    )
}

fun NavGraphBuilder.verifyTradeInPromotionNavigation(navController: NavController) {
    composable(
        CommerceDestinationRoutes.TRADE_IN_VERIFY_PROMOTION_ROUTE.route()
    ) {
        VerifyTradeInPromotionValueRoute(
            navigateUp = { refreshEnabled ->
                val previousEntry = navController.getBackStackEntry(
                    CommerceDestinationRoutes.PRODUCT_DETAILS.route()
                )
                previousEntry.savedStateHandle["tradeInRefreshFlag"] = refreshEnabled
                navController.popBackStack(
                    CommerceDestinationRoutes.PRODUCT_DETAILS.route(),
                    inclusive = false
                )
            },
            onVerifyTradeIn = {
                navController.navigateToVerifyTradeInDeviceCondition(navOptions {
                    // Reuses the condition screen if it is already on top instead of stacking a
                    // second copy.
                    launchSingleTop = true
                })
            }
        )
    }
}
