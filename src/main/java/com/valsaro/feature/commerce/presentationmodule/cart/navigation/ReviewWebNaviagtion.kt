/*
 * Registers the review web screen in a navigation graph and builds its route by text replacement
 * of the familyName and upcCode placeholders in REVIEW_WEB_ROUTE.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ReviewWebRoute

internal const val REVIEW_WEB_ROUTE = "commerce/reviews?familyName={familyName}&upcCode={upcCode}"

fun NavController.navigateToReviewWeb(familyName: String, upcCode:String, navOptions: NavOptions? = null) {
    this.navigate(
        REVIEW_WEB_ROUTE
            .replace("{familyName}", familyName)
            .replace("{upcCode}", upcCode),navOptions
    )
}

fun NavGraphBuilder.reviewWebNaviagtion(onClose: () -> Unit) {
    // No argument list is declared here, and ReviewWebRouteNavArgs reads the two values by these
    // placeholder names.
    composable(route = REVIEW_WEB_ROUTE) {
        ReviewWebRoute(onClose = onClose)
    }
}
