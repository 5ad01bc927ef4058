/*
 * Builds and registers the PPU address screen route, with cart ids, order display data and a
 * transaction code packed into one query-string route. navigateToPPUAddress JSON-encodes the two
 * model objects, URL-encodes every value and fills the placeholders of PPU_ADDRESS_ROUTE.
 * ppuAddressScreenNavigation declares the same argument names with custom NavTypes and reads them
 * back from the back stack entry. It then hands PPUAddressRoute a place-order callback that
 * already carries every value except the chosen address.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import android.net.Uri
import android.os.Build
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.cart.PPUAddressRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.placeOrderDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.transactionEnumType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Each {name} placeholder is swapped for a value by withArgsForPlaceOrder, so these names must
 * match the keys in buildArguments and the navArgument names below. For example, cartId "42" turns
 * cartId={cartId} into cartId=42, while a key missing from the map leaves its placeholder in the
 * route text.
 */
internal const val PPU_ADDRESS_ROUTE =
    "commerce/ppu_address?cartId={cartId}&lineId={lineId}&extCartId={extCartId}&placeOrderData={placeOrderData}&transactionCode={transactionCode}"

fun NavController.navigateToPPUAddress(
    cartId: String,
    lineId: String,
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    transactionCode: TransactionCode,
    navOptions: NavOptions? = null
) {
    val args = buildArguments(cartId, lineId, extCartId, placeOrderData, transactionCode)
    // The finished string must match the pattern registered in ppuAddressScreenNavigation. A
    // cartId of "a&b" is inserted as "a%26b", so the destination still sees five separate
    // arguments.
    navigate(PPU_ADDRESS_ROUTE.withArgsForPlaceOrder(args), navOptions)
}

fun NavGraphBuilder.ppuAddressScreenNavigation(
    onNavigateUp: () -> Unit,
    onNavigateToPlaceOrder: (
        cartId: String,
        lineId: String,
        extCartId: String,
        placeOrderData: PlaceOrderUiDisplayData,
        address: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit,
    onNavigateAddNewAddress: (
        cartId: String,
        lineId: String,
        extCartId: String,
        placeOrderData: PlaceOrderUiDisplayData,
        address: ProfileAddress,
        transactionCode: TransactionCode
    ) -> Unit
) {
    // All five arguments are non-nullable, so the matching route needs every query value filled
    // in.
    composable(
        route = PPU_ADDRESS_ROUTE,
        arguments = listOf(
            navArgument("cartId") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("lineId") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("extCartId") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("placeOrderData") {
                // The bundle is later read with getParcelable, so this type has to turn the
                // route's JSON string into a PlaceOrderUiDisplayData Parcelable in the arguments
                // bundle.
                type = placeOrderDataType
                nullable = false
            },
            navArgument("transactionCode") {
                // Like placeOrderData, this value is read back as a Parcelable, so
                // transactionEnumType must store a TransactionCode that way.
                type = transactionEnumType
                nullable = false
            }
        )
    ) { navBackStackEntry ->
        val arguments = navBackStackEntry.arguments

        // checkNotNull throws IllegalStateException if an argument is absent, so a bad route fails
        // at once instead of opening the screen with empty ids.
        val cartId = checkNotNull(arguments?.getString("cartId"))
        val lineId = checkNotNull(arguments?.getString("lineId"))
        val extCartId = checkNotNull(arguments?.getString("extCartId"))
        val placeOrderType: PlaceOrderUiDisplayData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkNotNull(
                    arguments?.getParcelable(
                        "placeOrderData",
                        PlaceOrderUiDisplayData::class.java
                    )
                )
            } else {
                checkNotNull(arguments?.getParcelable("placeOrderData"))
            }
        val transactionCode: TransactionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotNull(
                arguments?.getParcelable(
                    "transactionCode",
                    TransactionCode::class.java
                )
            )
        } else {
            checkNotNull(arguments?.getParcelable("transactionCode"))
        }

        // remember rebuilds this lambda only when one of its keys changes, so PPUAddressRoute gets
        // the same callback instance across recompositions. Only the selected address is left for
        // the screen to supply.
        val onNavigateToPlaceOrderWithAddress: (address: ProfileAddress) -> Unit =
            remember(
                onNavigateToPlaceOrder,
                cartId,
                lineId,
                extCartId,
                placeOrderType,
                transactionCode
            ) {
                { address ->
                    onNavigateToPlaceOrder(
                        cartId,
                        lineId,
                        extCartId,
                        placeOrderType,
                        address,
                        transactionCode
                    )
                }
            }

        // The add-new-address callback is passed through unwrapped, unlike the place-order one, so
        // none of the parsed arguments are bound into it here.
        PPUAddressRoute(
            onNavigateBack = onNavigateUp,
            onNavigateToPlaceOrder = onNavigateToPlaceOrderWithAddress,
            onNavigateAddNewAddress = onNavigateAddNewAddress
        )
    }
}

// The receiver is not used: substitution always starts from the PPU address route.
fun String.withArgsForPlaceOrder(args: Map<String, String>): String =
    args.keys.fold(ppuRoute()) { current, key ->
        args[key]?.let { name -> current.replace("{$key}", Uri.encode(name)) } ?: current
    }

/**
 * Both parcelable arguments go into the route as JSON strings, so placeOrderDataType and
 * transactionEnumType must parse this same JSON back. Values are URL-encoded when inserted, so
 * text containing '&' or '?' does not split the query.
 */
private fun buildArguments(
    cartId: String,
    lineId: String,
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    transactionCode: TransactionCode
) = mapOf(
    "cartId" to cartId,
    "lineId" to lineId,
    "extCartId" to extCartId,
    "placeOrderData" to Json.encodeToString(serializer(PlaceOrderUiDisplayData::class.java), placeOrderData),
    "transactionCode" to Json.encodeToString(serializer(TransactionCode::class.java), transactionCode)
)

/**
 * This returns the raw template with its placeholders still in place, and withArgsForPlaceOrder
 * fills it in.
 */
fun ppuRoute(): String = PPU_ADDRESS_ROUTE
