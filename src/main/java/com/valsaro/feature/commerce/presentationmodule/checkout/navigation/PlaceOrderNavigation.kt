/*
 * Defines the place order destination for both sides of navigation. The caller side encodes the
 * arguments as strings, fills them into a fixed query-string route and navigates to it. The graph
 * side registers that same route with typed arguments and shows PlaceOrderRoute with the given
 * callbacks. The key names must match across buildArgsMap, ppuRoute, the navArgument declarations
 * and PlaceOrderNavArgs, or the values will not be found.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.presentationmodule.checkout.placeorder.PlaceOrderRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.addressDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.placeOrderDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.transactionEnumType

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

fun NavController.navigateToPlaceYourOrder(
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode,
    navOptions: NavOptions? = null
) {
    // The receiver string does not affect the result, because withArgsPlaceOrder always starts
    // again from the ppuRoute template.
    val ppuWithArgs = ppuRoute().withArgsPlaceOrder(
        buildArgsMap(extCartId, placeOrderData, address, transactionCode)
    )
    navigate(ppuWithArgs, navOptions = navOptions)
}

/**
 * extCartId goes in as plain text. The other three values are JSON-encoded with the serializer
 * inferred from each parameter's static type, so an enum TransactionCode becomes a quoted JSON
 * string.
 */
fun buildArgsMap(
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode
): Map<String, String> =
    mapOf(
        "extCartId" to extCartId,
        "placeOrderData" to Json.encodeToString(serializer(), placeOrderData),
        "address" to Json.encodeToString(serializer(), address),
        "transactionCode" to Json.encodeToString(serializer(), transactionCode)
    )

fun NavGraphBuilder.placeOrderScreenNavigation(
    navigateUp: () -> Unit,
    onAddCardPaymentSdk: (transactionCode: TransactionCode) -> Unit,
    onNavigateToPurchaseComplete: (orderConfirmationData: OrderConfirmationData) -> Unit,
){
    // The route template is the pattern against which the navigated string is matched.
    composable(
        route = ppuRoute(),
        arguments = listOf(
            navArgument("extCartId") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("placeOrderData") {
                // This custom NavType turns the JSON string from the route back into a value.
                type = placeOrderDataType
                nullable = true
            },
            navArgument("address") {
                type = addressDataType
                nullable = true
            },
            navArgument("transactionCode") {
                type = transactionEnumType
                nullable = false
            }
        ),
    ) {
        // The callbacks are passed by position, so their order must follow PlaceOrderRoute's
        // parameter list.
        PlaceOrderRoute(
            onAddCardPaymentSdk,
            navigateUp,
            onNavigateToPurchaseComplete
        )
    }
}

/**
 * Each {name} placeholder is bound to the navArgument of the same name.
 */
fun ppuRoute(): String =
    "commerce/place_order?extCartId={extCartId}&placeOrderData={placeOrderData}&address={address}&transactionCode={transactionCode}"

// Fills the placeholders of the place order route with the given argument values.
fun String.withArgsPlaceOrder(args: Map<String, String>): String {
    // The result always starts from the template, not from the receiver.
    var route = ppuRoute()
    // Values are URL-encoded, so characters like '&' or '?' in a value keep the query intact.
    args.keys.forEach { key ->
        args[key]?.let { value ->
            route = route.replace("{$key}", Uri.encode(value))
        }
    }
    // Any placeholder without an entry in args stays in the route as literal "{name}" text. A key
    // that has no placeholder changes nothing.
    return route
}
