/*
 * Opens a web view destination for a URL that is carried in the route. navigateToOrderWebView puts
 * the encoded URL into the single query placeholder, and orderConfirmationWebLinkScreenNavigation
 * registers the same pattern and hosts OrderWebViewRoute. No navArgument is declared, so the value
 * arrives as a string that OrderConfirmationWebLinkNavArgs reads by the same key.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.checkout.OrderWebViewRoute

internal const val orderConfirmationWebLinkNavArgs = "webLinkUrl"
internal const val ORDER_CONFIRMATION_WEBLINK_ROUTE = "commerce/order_webview?$orderConfirmationWebLinkNavArgs={$orderConfirmationWebLinkNavArgs}"

internal fun NavController.navigateToOrderWebView(
    webViewUrl: String,
) {
    // The URL is encoded before substitution, so any '&', '?' or '#' inside it does not change how
    // the route is parsed.
    this.navigate(ORDER_CONFIRMATION_WEBLINK_ROUTE.replace("{$orderConfirmationWebLinkNavArgs}", Uri.encode(webViewUrl)))
}

internal fun NavGraphBuilder.orderConfirmationWebLinkScreenNavigation(
    navigateUp: () -> Unit,
) {
    composable(
        route = ORDER_CONFIRMATION_WEBLINK_ROUTE,
        content = {
            OrderWebViewRoute(navigateUp = navigateUp)
        }
    )
}
