/*
 * Defines the VIP commerce navigation. Three NavController extensions navigate to route strings
 * built by VIPDestinationRoutes. vipNavigationGraph registers four screens and connects each
 * screen's callbacks to those helpers or to navigateUp. The forward path runs from status details
 * to the product list, then product details, then reservation confirmation. Only the product
 * details screen takes arguments: familyName and flowType. Its destination copies these into the
 * entry's saved state.
 */
package com.valsaro.feature.commerce.presentationmodule.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valsaro.feature.commerce.presentationmodule.vip.VIPPDPRoute
import com.valsaro.feature.commerce.presentationmodule.vip.VIPPLPRoute
import com.valsaro.feature.commerce.presentationmodule.vip.VIPReservationConfirmationRoute
import com.valsaro.feature.commerce.presentationmodule.vip.VIPStatusDetailsRoute

fun NavController.navigateVIPToProductList(navOptions: NavOptions? = null) {
    navigate(route = VIPDestinationRoutes.PRODUCT_LIST.route(), navOptions = navOptions)
}

fun NavController.navigateVIPToReservationConfirmation(navOptions: NavOptions? = null) {
    navigate(route = VIPDestinationRoutes.RESERVATION_CONFIRMATION.route(), navOptions = navOptions)
}

/**
 * productId is passed under the "familyName" key, because the product details destination declares
 * only familyName and flowType.
 */
fun NavController.navigateVIPToProductDetails(productId: String, flowType: String, navOptions: NavOptions? = null) {
    navigate(
        route = VIPDestinationRoutes.PRODUCT_DETAILS.withArgs(
            mapOf("familyName" to productId, "flowType" to flowType)
        ), navOptions = navOptions
    )
}

fun NavGraphBuilder.vipNavigationGraph(
    navController: NavController,
    productFamilyName: String,
    flowType: String
) {
    // The route here is the bare pattern from route(), not a filled-in path. Both arguments
    // therefore have defaults, so the destination can still resolve when a navigation omits them.
    composable(
        route = VIPDestinationRoutes.PRODUCT_DETAILS.route(),
        arguments = listOf(
            navArgument("familyName") {
                // Because the default is a String, the argument's type is inferred as a string.
                // That matches the getString reads below.
                defaultValue = productFamilyName
            },
            navArgument("flowType") {
                defaultValue = flowType
            }
        ),

        ) {
        // Copy the route arguments into the saved state so the screen's view model can read them
        it.savedStateHandle["familyName"] = it.arguments?.getString("familyName")
        it.savedStateHandle["flowType"] = it.arguments?.getString("flowType")

        VIPPDPRoute(
            onNavigateUp = {
                navController.navigateUp()
            },
            onNavigateToReservationConfirmation = {
                navController.navigateVIPToReservationConfirmation()
            }
        )
    }
    composable(route = VIPDestinationRoutes.PRODUCT_LIST.route()) {
        VIPPLPRoute(
            onNavigateUp = {
                navController.navigateUp()
            },
            onNavigateToPDP = {
                navController.navigateVIPToProductDetails(productFamilyName, flowType)
            }
        )
    }
    composable(route = VIPDestinationRoutes.STATUS_DETAILS.route()) {
        VIPStatusDetailsRoute(
            onNavigateUp = {
                navController.navigateUp()
            },
            onNavigateToPLP = {
                navController.navigateVIPToProductList()
            }
        )
    }
    composable(route = VIPDestinationRoutes.RESERVATION_CONFIRMATION.route()) {
        VIPReservationConfirmationRoute(
            onNavigateUp = {
                navController.navigateUp()
            },
            onDone = {}
        )
    }
}
