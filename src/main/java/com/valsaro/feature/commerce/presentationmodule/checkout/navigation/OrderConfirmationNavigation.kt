/*
 * Carries order confirmation data to its screen as JSON in a query argument.
 * navigateToOrderConfirmation serializes the data with kotlinx.serialization, percent-encodes it
 * and substitutes it into the route template. The registered destination declares the same
 * argument with confirmOrderDataType, so the navigation library can turn the string back into the
 * object.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.presentationmodule.checkout.OrderConfirmationRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.confirmOrderDataType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * The {orderConfirmationData} placeholder name must equal the key produced by toOrderDataPair and
 * the navArgument name below; otherwise substitution or parsing misses it.
 */
internal const val ORDER_CONFORMATION_ROUTE = "commerce/order_confirmation?orderConfirmationData={orderConfirmationData}"

internal fun NavController.navigateToOrderConfirmation(navOptions: NavOptions? = null, confirOrderData: OrderConfirmationData) {
     navigate(route = ORDER_CONFORMATION_ROUTE.fillRouteArgs(buildRouteArgs(confirOrderData)), navOptions = navOptions)
}

internal fun NavGraphBuilder.orderConfirmationScreenNavigation(
    navigateUp: () -> Unit,
    navigateToOrderConfirmationWebLink: (webLinkUrl: String) -> Unit,
    onNavigateToHowTradeInWork: (url: String) -> Unit,
    canNavigateUp: Boolean
) {
    composable(
        route = ORDER_CONFORMATION_ROUTE,
        arguments = listOf(
            navArgument("orderConfirmationData") { type = confirmOrderDataType; nullable = false }
        )
    ) {
        OrderConfirmationRoute(
            navigateUp = navigateUp,
            navigateToOrderConfirmationWebLink = navigateToOrderConfirmationWebLink,
            onNavigateToHowTradeInWork = onNavigateToHowTradeInWork,
            canNavigateUp = false,
        )
    }
}

fun route(): String = "${ORDER_CONFORMATION_ROUTE}"

fun buildRouteArgs(confirmOrderData: OrderConfirmationData): Map<String, String> = mapOf(
    toOrderDataPair(confirmOrderData)
)

fun toOrderDataPair(confirmOrderData: OrderConfirmationData): Pair<String, String> {
    return "orderConfirmationData" to Json.encodeToString(serializer(), confirmOrderData)
}

// The receiver is not read; placeholders are always filled into route().
fun String.fillRouteArgs(args: Map<String, String>): String {
    var filledRoute = route()

    for (key in args.keys) {
        // A null value skips its key. Uri.encode keeps the JSON's quotes, braces and ampersands
        // from breaking the query; for example, {"a":1} becomes %7B%22a%22%3A1%7D.
        filledRoute = filledRoute.replace("{$key}", Uri.encode(args[key] ?: continue))
    }

    return filledRoute
}
