/*
 * Builds and registers the navigation route for the cart policy-and-terms screen.
 * navigateToAgreement turns its six values into strings through buildAgreementArgs, fills them
 * into AGREEMENT_ROUTE and navigates. agreementScreenNavigation declares the same six arguments,
 * reads them back from the back-stack entry, and passes them on unchanged to
 * onNavigateToPlaceOrder when PolicyAndTermsRoute asks to continue. The placeholder names in the
 * route, the keys of the args map and the navArgument names must all match, or a value is never
 * filled in or never found.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import android.net.Uri
import android.os.Build
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.PolicyAndTermsRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.addressDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.placeOrderDataType
import com.valsaro.feature.commerce.presentationmodule.navigation.transactionEnumType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * This string is both the pattern the composable matches and the template that
 * withArgsForAgreement fills, so the two sides share one definition of the query keys.
 */
const val AGREEMENT_ROUTE = "commerce/cart/policy?" +
    "cartId={cartId}&lineId={lineId}&extCartId={extCartId}&placeOrderData={placeOrderData}&address={address}&transactionCode={transactionCode}"

fun NavController.navigateToAgreement(
    cartId: String,
    lineId: String,
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode,
    navOptions: NavOptions? = null,
) {
    val args = buildAgreementArgs(cartId, lineId, extCartId, placeOrderData, address, transactionCode)
    navigate(route = AGREEMENT_ROUTE.withArgsForAgreement(args), navOptions = navOptions)
}

// The receiver is not used; placeholders are always filled into the agreement route.
fun String.withArgsForAgreement(args: Map<String, String>): String {
    // Example: cartId "a b" becomes "cartId=a%20b". Encoding also escapes any & and = inside the
    // JSON values, so they cannot split the query. A map key with no placeholder changes nothing,
    // and a placeholder with no key stays literally as "{name}".
    var route = agreementRoute()

    // Values are URL-encoded before insertion.
    args.keys.forEach { key ->
        args[key]?.let { value ->
            route = route.replace("{$key}", Uri.encode(value))
        }
    }

    return route
}

fun buildAgreementArgs(
    cartId: String,
    lineId: String,
    extCartId: String,
    placeOrderData: PlaceOrderUiDisplayData,
    address: ProfileAddress,
    transactionCode: TransactionCode,
): Map<String, String> {
    // serializer(Class) finds the serializer at runtime, so each of the three types must be
    // serializable with kotlinx.serialization or encoding throws. The JSON text is later parsed by
    // the imported NavType values declared for these keys.
    val json = Json
    return mapOf(
        "cartId" to cartId,
        "lineId" to lineId,
        "extCartId" to extCartId,
        "placeOrderData" to json.encodeToString(
            serializer(PlaceOrderUiDisplayData::class.java),
            placeOrderData,
        ),
        "address" to json.encodeToString(
            serializer(ProfileAddress::class.java),
            address,
        ),
        "transactionCode" to json.encodeToString(serializer(TransactionCode::class.java), transactionCode),
    )
}

fun agreementRoute(): String = AGREEMENT_ROUTE


fun NavGraphBuilder.agreementScreenNavigation(
    onNavigateUp: () -> Unit,
    onNavigateToPlaceOrder: (String, String, String, PlaceOrderUiDisplayData, ProfileAddress, TransactionCode) -> Unit,
) {
    // All six arguments are non-nullable, so a route missing any of them is not treated as a valid
    // entry for this destination.
    composable(
        route = AGREEMENT_ROUTE,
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
        ),
    ) { entry ->

        val cartId = checkNotNull(entry.arguments?.getString("cartId"))
        // Each checkNotNull throws IllegalStateException if the key is absent, so a missing
        // argument fails here and not later in the screen.
        val lineId = checkNotNull(entry.arguments?.getString("lineId"))
        val extCartId = checkNotNull(entry.arguments?.getString("extCartId"))

        // API 33 and later use the type-checked getParcelable overload. Older versions fall back
        // to the deprecated untyped one. Both expect the NavType for this key to have stored a
        // Parcelable in the Bundle.
        val placeOrderData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotNull(entry.arguments?.getParcelable("placeOrderData", PlaceOrderUiDisplayData::class.java))
        } else {
            @Suppress("DEPRECATION")
            checkNotNull(entry.arguments?.getParcelable<PlaceOrderUiDisplayData>("placeOrderData"))
        }

        val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotNull(entry.arguments?.getParcelable("address", ProfileAddress::class.java))
        } else {
            @Suppress("DEPRECATION")
            checkNotNull(entry.arguments?.getParcelable<ProfileAddress>("address"))
        }

        val transactionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotNull(entry.arguments?.getParcelable("transactionCode", TransactionCode::class.java))
        } else {
            @Suppress("DEPRECATION")
            checkNotNull(entry.arguments?.getParcelable<TransactionCode>("transactionCode"))
        }



        // The callback forwards the exact values read above, so the next destination gets the same
        // cart, address and transaction code without fetching them again.
        PolicyAndTermsRoute(
            onNavigateBack = onNavigateUp,
            onNavigateToPlaceOrder = {
                onNavigateToPlaceOrder(
                    cartId,
                    lineId,
                    extCartId,
                    placeOrderData,
                    address,
                    transactionCode,
                )
            },
        )
    }
}
