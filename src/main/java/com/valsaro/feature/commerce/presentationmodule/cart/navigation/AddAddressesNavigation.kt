/*
 * Registers the add-address destination in a navigation graph and builds the concrete route used
 * to reach it. navigateToAddAddresses turns its four values into strings with buildNavArgsMap,
 * fills the route template through withArgsForPlaceOrderUi, and navigates. The composable
 * registered by addAddressesScreenNavigation then parses those query values back with the declared
 * argument types. The key names in the template, the argument list and the map must match, since a
 * mismatched key leaves its placeholder unfilled.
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
import com.valsaro.feature.commerce.presentationmodule.cart.AddressesRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.addressDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.placeOrderDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.transactionEnumType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Each {name} placeholder matches a key in buildNavArgsMap and a navArgument name below; all four
 * are query parameters.
 */
const val ADD_ADDRESS_ROUTE = "commerce/add_address?extCartId={extCartId}&placeOrderData={placeOrderData}&address={address}&transactionCode={transactionCode}"

fun NavGraphBuilder.addAddressesScreenNavigation(
    navigateUp: () -> Unit,
    onNavigateToVerifyAddress: (extCartId: String, addressId: String, placeOrderData: PlaceOrderUiDisplayData, address: ProfileAddress, transactionCode: TransactionCode) -> Unit
) {
    // No argument has a default and none is nullable, so navigation needs a value for each one
    // when matching this route.
    composable(
        route = ADD_ADDRESS_ROUTE,
        arguments = listOf(
            navArgument("extCartId") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("placeOrderData") {
                type = placeOrderDataType
                nullable = false
            },
            navArgument("address") {
                type = addressDataType
                nullable = false
            },
            navArgument("transactionCode") {
                type = transactionEnumType
                nullable = false
            },
        )
    ) {
        // The parsed arguments are kept with the back stack entry rather than passed in here.
        AddressesRoute(
            onNavigateUp = navigateUp,
            onNavigateToVerifyAddress = onNavigateToVerifyAddress,
        )
    }
}

fun addAddressRoute() : String {
    return ADD_ADDRESS_ROUTE
}

// Fills the placeholders of the add-address route with the given values; the receiver itself is not used.
fun String.withArgsForPlaceOrderUi(args: Map<String, String>): String {
    // Starts again from the template rather than the receiver; replace swaps every occurrence of
    // the placeholder, and a key with no placeholder changes nothing.
    var baseRoute = addAddressRoute()
    args.keys.forEach { key ->
        val value = args[key]
        value?.let {
            // Values are URI-encoded, so JSON holding characters such as '&' or '?' does not break
            // the query string.
            baseRoute = baseRoute.replace("{$key}", Uri.encode(it))
        }
    }
    return baseRoute
}


fun NavController.navigateToAddAddresses(
    extCartId: String,
    placeOrderUiDisplayData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode,
    navOptions: NavOptions? = null
) {
    val queryParams = buildNavArgsMap(
        extCartId = extCartId,
        placeOrderData = placeOrderUiDisplayData,
        address = address,
        transactionCode = transactionCode
    )
    // For example, an extCartId of "c1" turns extCartId={extCartId} into extCartId=c1, while the
    // JSON values appear percent-encoded.
    val routeWithAppliedArgs = ADD_ADDRESS_ROUTE.withArgsForPlaceOrderUi(queryParams)
    this.navigate(routeWithAppliedArgs, navOptions)
}

fun buildNavArgsMap(
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode
): Map<String, String> {
    val json = Json
    // extCartId goes in as plain text; the other three become JSON strings through their kotlinx
    // serializers with the default Json configuration, and the custom nav types declared above
    // receive that text after URI decoding.
    return mapOf(
        "extCartId" to extCartId,
        "placeOrderData" to json.encodeToString(serializer<PlaceOrderUiDisplayData>(), placeOrderData),
        "address" to json.encodeToString(serializer<ProfileAddress>(), address),
        "transactionCode" to json.encodeToString(serializer<TransactionCode>(), transactionCode),
    )
}
