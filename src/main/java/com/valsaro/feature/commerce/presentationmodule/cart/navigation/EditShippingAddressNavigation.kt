/*
 * Registers the edit shipping address destination and builds the concrete route that reaches it.
 * navigateToEditShippingAddressScreen turns the cart id, order display data, address and
 * transaction code into strings through editAddressArgs. It fills them into the query template
 * with withArgsForEditAddressUi and then navigates. On arrival, the arguments declared in
 * editShippingAddressNavigation parse each value with its NavType. The argument name constants tie
 * the template, the argument map and these declarations together, so a rename has to reach all
 * three.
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
import com.valsaro.feature.commerce.presentationmodule.cart.EditAddressRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.addressDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.placeOrderDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.transactionEnumType

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private const val EXT_CART_ID_ARG = "extCartId"
private const val ADDRESS_ARG = "address"
private const val PLACE_ORDER_DATA_ARG = "placeOrderData"
private const val TRANSACTION_CODE_ARG = "transactionCode"
/**
 * Each argument is a query parameter whose placeholder is written as {name}, and that text must
 * match its constant exactly, because withArgsForEditAddressUi finds the placeholder by that name.
 */
const val EDIT_SHIPPING_ADDRESS_ROUTE = "commerce/edit_shipping_address?$EXT_CART_ID_ARG={$EXT_CART_ID_ARG}&$PLACE_ORDER_DATA_ARG={$PLACE_ORDER_DATA_ARG}&$ADDRESS_ARG={$ADDRESS_ARG}&$TRANSACTION_CODE_ARG={$TRANSACTION_CODE_ARG}"

fun editAddressRoute(): String = EDIT_SHIPPING_ADDRESS_ROUTE


/**
 * Only extCartId is passed as it is. The other three values are serialized to JSON with the
 * default Json instance, so the NavTypes declared for them must decode that same format.
 */
private fun editAddressArgs(
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode
): Map<String, String> =
    mapOf(
        EXT_CART_ID_ARG to extCartId,
        PLACE_ORDER_DATA_ARG to Json.encodeToString(placeOrderData),
        ADDRESS_ARG to Json.encodeToString(address),
        TRANSACTION_CODE_ARG to Json.encodeToString(transactionCode)
    )

fun NavGraphBuilder.editShippingAddressNavigation(
    navigateUp: () -> Unit,
    verifyShippingAddressRoute : (extCartId: String, cartId: String, placeOrderData: PlaceOrderUiDisplayData, selectedAddress : ProfileAddress, transactionCode: TransactionCode)-> Unit
) {

    // Each argument is declared non-nullable, so all four are expected in the route built by
    // navigateToEditShippingAddressScreen.
    composable(
        route = EDIT_SHIPPING_ADDRESS_ROUTE,
        arguments = listOf(
            navArgument(EXT_CART_ID_ARG) { type = NavType.StringType; nullable = false },
            navArgument(PLACE_ORDER_DATA_ARG) { type = placeOrderDataType as NavType<Any>; nullable = false },
            navArgument(ADDRESS_ARG) { type = addressDataType as NavType<Any>; nullable = false },
            navArgument(TRANSACTION_CODE_ARG) { type = transactionEnumType as NavType<Any>; nullable = false }
        )
        ) {
        EditAddressRoute(
            onNavigateUp = navigateUp,
            navigateToVerifyAddressScreen = verifyShippingAddressRoute
        )
    }
}

fun NavController.navigateToEditShippingAddressScreen(
    extCartId: String,
    placeOrderUiDisplayData : PlaceOrderUiDisplayData,
    address : ProfileAddress,
    transactionCode: TransactionCode,
    navOptions: NavOptions? = null
) {
    this.navigate(
        route =  EDIT_SHIPPING_ADDRESS_ROUTE.withArgsForEditAddressUi(
            editAddressArgs(
                extCartId = extCartId,
                placeOrderData = placeOrderUiDisplayData,
                address = address,
                transactionCode = transactionCode
            )
        ),
        navOptions = navOptions
    )
}

// Fills the placeholders of the edit address route template with the given argument values.
fun String.withArgsForEditAddressUi(args: Map<String, String>): String {
    // Substitution starts from the full template. A key whose placeholder exists is replaced, for
    // example {address} becomes the encoded address JSON, and a key with no matching placeholder
    // leaves the string unchanged.
    var destination = editAddressRoute()
    args.keys.forEach { argName ->
        args[argName]?.let {
            // Values are URL encoded so that JSON holding characters such as '&', '?' or '#' does
            // not change how the route is split into query arguments.
            destination = destination.replace("{$argName}", Uri.encode(it))
        }
    }
    return destination
}
