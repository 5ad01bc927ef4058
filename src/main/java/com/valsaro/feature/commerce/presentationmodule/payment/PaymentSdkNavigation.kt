/*
 * Registers the payment SDK screen and navigates to it with a transaction code carried in the
 * route's query. The caller side JSON-encodes the code and substitutes it into the
 * {transactionCode} placeholder. The destination declares that argument as non-nullable and parses
 * it with transactionEnumType, under the same key PaymentSdkNavArgs reads.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.navigation.transactionEnumType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

const val PAYMENT_SDK_ROUTE = "commerce/paymentSdk?transactionCode={transactionCode}"
const val PAYMENT_CARD_INFO = "paymentCardInfo"

fun NavGraphBuilder.paymentSdkNavigation(
    navController: NavController,
    navigateBack: () -> Unit
) {
    composable(route = PAYMENT_SDK_ROUTE,
        arguments = listOf(
            navArgument("transactionCode") {
                type = transactionEnumType
                nullable = false
            }
        )) {

        // Back, completion and error all end the same way, by calling navigateBack.
        PaymentSDKView(
            navigateBack = { navigateBack() },
            onComplete = { navigateBack() },
            onError = { navigateBack() }
        )
    }

}

fun NavController.navigateToPaymentSDKView(
    transactionCode: TransactionCode,
    navOptions: NavOptions? = null
) {
    // navOptions is passed through unchanged; null leaves the controller's defaults.
    this.navigate(
        PAYMENT_SDK_ROUTE.withArgsPaymentSdkView(transactionCode.toRouteArgs()),
        navOptions
    )
}

private fun TransactionCode.toRouteArgs(): Map<String, String> {
    return mapOf("transactionCode" to Json.encodeToString(this))
}

fun paymentRoute(): String {
    return PAYMENT_SDK_ROUTE
}

// Always fills the payment route's placeholders; the receiver is not used.
fun String.withArgsPaymentSdkView(args: Map<String, String>): String {
    var route = paymentRoute()
    // Replaces each key's {key} placeholder; keys missing from the route change nothing, and
    // unfilled placeholders stay literal.
    args.keys.forEach { key -> args[key]?.let { value -> route = route.replace("{$key}", value) } }
    return route
}
