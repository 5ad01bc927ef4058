/*
 * Builds and registers the navigation route for the verify-shipping-address screen.
 * navigateToVerifyAddresses has buildRouteArgs turn the place-order data, the address and the
 * transaction code into JSON strings and pair them with their placeholder names.
 * withArgsForVerifyAddressUi then URL-encodes each value into the query template before
 * navigating. verifyAddressesScreenNavigation registers the same template with typed arguments and
 * hands the screen its three navigation callbacks.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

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
import com.valsaro.feature.commerce.presentationmodule.cart.VerifyShippingAddressRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.addressDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.placeOrderDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.transactionEnumType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Query template used when the destination is registered; each {name} placeholder must match a
 * navArgument name in verifyAddressesScreenNavigation and a key in buildRouteArgs, or it is never
 * filled.
 */
const val VERIFY_ADDRESS_ROUTE =
    "commerce/verify_address?extCartId={extCartId}&placeOrderData={placeOrderData}&address={address}&transactionCode={transactionCode}&calledFrom={calledFrom}"

// Fills the placeholders of the verify-address route with the given argument values.
fun String.withArgsForVerifyAddressUi(
    args: Map<String, String?>,
): String {
    // Each key replaces every "{key}" occurrence in the template; for example extCartId "a b"
    // turns "{extCartId}" into "a%20b", and a key with no matching placeholder changes nothing.
    var route = verifyAddressRoute()
    for (key in args.keys) {
        val value = args[key]
        if (value != null) {
            // Values are URL encoded so JSON containing '&', '?', '#' or '/' stays within its
            // query parameter. A null value leaves its "{key}" placeholder in place.
            route = route.replace("{$key}", Uri.encode(value))
        }
    }
    return route
}

fun NavController.navigateToVerifyAddresses(
    extCartId: String,
    calledFrom: String,
    placeOrderUiDisplayData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode,
    navOptions: NavOptions? = null,
) {
    // All five values are non-null, so every placeholder in the route gets filled.
    val routeArgs = buildRouteArgs(extCartId, calledFrom, placeOrderUiDisplayData, address, transactionCode)
    val route = VERIFY_ADDRESS_ROUTE.withArgsForVerifyAddressUi(routeArgs)
    navigate(route, navOptions)
}

private fun buildRouteArgs(
    extCartId: String,
    calledFrom: String,
    placeOrderUiDisplayData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode,
): Map<String, String> {
    // The default Json instance turns each object into a JSON string through its generated
    // serializer, so the route carries it as plain text.
    val placeOrderDataArg =
        Json.encodeToString(serializer<PlaceOrderUiDisplayData>(), placeOrderUiDisplayData)
    val addressDataArg =
        Json.encodeToString(serializer<ProfileAddress>(), address)
    val transactionDataArg =
        Json.encodeToString(serializer<TransactionCode>(), transactionCode)
    return mapOf(
        "extCartId" to extCartId,
        "calledFrom" to calledFrom,
        "placeOrderData" to placeOrderDataArg,
        "address" to addressDataArg,
        "transactionCode" to transactionDataArg,
    )
}

/**
 * Must stay textually identical to VERIFY_ADDRESS_ROUTE, because filling starts from this copy
 * while the composable is registered under the constant.
 */
internal fun verifyAddressRoute() =
    "commerce/verify_address?extCartId={extCartId}&placeOrderData={placeOrderData}&address={address}&transactionCode={transactionCode}&calledFrom={calledFrom}"

internal fun NavGraphBuilder.verifyAddressesScreenNavigation(
    navigateUp: () -> Unit,
    onNavigateToCart: () -> Unit,
    onNavigateToPlaceOrder: (
        extCartId: String,
        placeOrderData: PlaceOrderUiDisplayData,
        profileAddress: ProfileAddress?,
        transactionCode: TransactionCode,
    ) -> Unit,
) {
    // Every argument is declared non-nullable, so a route reaching this destination has to supply
    // all five parameters.
    composable(
        route = VERIFY_ADDRESS_ROUTE,
        arguments = listOf(
            navArgument("extCartId") { type = NavType.StringType; nullable = false },
            navArgument("calledFrom") {
                type = NavType.StringType; nullable = false
            },
            navArgument("placeOrderData") { type = placeOrderDataType; nullable = false },
            navArgument("address") { type = addressDataType; nullable = false },
            navArgument("transactionCode") { type = transactionEnumType; nullable = false })
    ) {
        // Only the three callbacks are passed; the back stack entry holding the parsed arguments
        // is not handed on here.
        VerifyShippingAddressRoute(navigateUp, onNavigateToCart, onNavigateToPlaceOrder)
    }
}
