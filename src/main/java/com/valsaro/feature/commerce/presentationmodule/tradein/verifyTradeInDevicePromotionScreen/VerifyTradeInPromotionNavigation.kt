/*
 * Registers the trade-in promotion verification screen and provides navigation to it. When the
 * screen reports a result, the flag is written into the product details back stack entry's saved
 * state, and the stack is then popped back to that entry.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes

/**
 * A null navOptions applies the default navigation behaviour.
 */
fun NavController.navigateToVerifyTradeInPromotion(
    navOptions: NavOptions? = null,
) {
    this.navigate(CommerceDestinationRoutes.TRADE_IN_VERIFY_PROMOTION_ROUTE.route(), navOptions)
}

/**
 * Navigation Implementation with verify trade in value screen.
 */
fun NavGraphBuilder.verifyTradeInPromotionNavigation(
    navController: NavController,
) {
    composable(route = CommerceDestinationRoutes.TRADE_IN_VERIFY_PROMOTION_ROUTE.route()) {
        // The flag is set before popping so product details can read "tradeInRefreshFlag" from its
        // savedStateHandle once it shows again. With inclusive = false, product details stays as
        // the visible destination. getBackStackEntry throws IllegalArgumentException if product
        // details is not on the back stack.
        VerifyTradeInPromotionValueRoute(
            navigateToProductDetails = { isTradeInSuccessOrPartialSuccess ->
                // Use the product details backStack entry to store the trade in flag
                // telling whether the trade in was successfully applied.
                val previousBackStackEntry =
                    navController.getBackStackEntry(CommerceDestinationRoutes.PRODUCT_DETAILS.route())
                previousBackStackEntry.savedStateHandle.set(
                    "tradeInRefreshFlag",
                    isTradeInSuccessOrPartialSuccess,
                )
                navController.popBackStack(
                    CommerceDestinationRoutes.PRODUCT_DETAILS.route(),
                    inclusive = false,
                )
            },
        )
    }
}
