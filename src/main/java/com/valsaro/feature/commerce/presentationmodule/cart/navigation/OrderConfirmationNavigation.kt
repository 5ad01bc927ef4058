/*
 * Opens the order confirmation destination and carries its data inside the route. The
 * OrderConfirmationData is serialized to JSON and percent-encoded into the query placeholder, and
 * the destination declares that argument with confirmOrderDataType. navigateToOrderConfirmation
 * builds the route through toNavArgs, toOrderDataArg and fillRouteArgs.
 * orderConfirmationScreenNavigation registers the same route pattern, so both sides match.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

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
 * One key names the route placeholder, the navArgument and the SavedStateHandle lookup in
 * OrderConfirmationNavArgs, so all three stay in step.
 */
internal const val orderConfirmationNavArgs = "orderConfirmationData"
internal const val ORDER_CONFORMATION_ROUTE =
    "commerce/order_confirmation?$orderConfirmationNavArgs={$orderConfirmationNavArgs}"

internal fun route(): String =
    ORDER_CONFORMATION_ROUTE

internal fun toNavArgs(confirmOrderData: OrderConfirmationData): Map<String, String> =
    mapOf(
        toOrderDataArg(confirmOrderData)
    )

/**
 * Returns the plain JSON text; fillRouteArgs percent-encodes it into the route and navigation
 * decodes it, so the type registered for this argument must decode this exact encoding.
 */
internal fun toOrderDataArg(confirmOrderData: OrderConfirmationData): Pair<String, String> =
    Pair(
        first = orderConfirmationNavArgs,
        second = Json.encodeToString(serializer<OrderConfirmationData>(), confirmOrderData)
    )

// Always starts from route(); each "{key}" placeholder is replaced by its non-null value.
internal fun String.fillRouteArgs(args: Map<String, String>): String {
    // Example: the value "{}" turns the route into
    // commerce/order_confirmation?orderConfirmationData=%7B%7D. Because each value is encoded,
    // braces inside one value cannot be mistaken for a later key's placeholder.
    var route = route()
    args.keys.forEach {
        args[it]?.let { value ->
            route = route.replace("{$it}", Uri.encode(value))
        }
    }
    return route
}

/**
 * navOptions comes first and has a default, so a caller that omits it must pass the data by name.
 */
internal fun NavController.navigateToOrderConfirmation(
    navOptions: NavOptions? = null,
    confirOrderData: OrderConfirmationData
) {
    this.navigate(
        ORDER_CONFORMATION_ROUTE.fillRouteArgs(
            args = toNavArgs(confirOrderData)
        ),
        navOptions
    )
}

internal fun NavGraphBuilder.orderConfirmationScreenNavigation(
    navigateUp: () -> Unit,
    navigateToOrderConfirmationWebLink: (String) -> Unit,
    canNavigateUp: Boolean
) {
    composable(
        route = ORDER_CONFORMATION_ROUTE,
        arguments = listOf(
            navArgument(orderConfirmationNavArgs) {
                type = confirmOrderDataType
                // The argument has no default value, so it must be present in the route.
                nullable = false
            }
        ),
        content = {
            OrderConfirmationRoute(
                navigateUp = navigateUp,
                navigateToOrderWebView = navigateToOrderConfirmationWebLink,
                false
            )
        }
    )
}
