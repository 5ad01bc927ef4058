/*
 * Routes to an order web view, with the URL carried as a query argument. navigateToOrderWebView
 * percent-encodes the URL so that its own slashes, ? and & stay inside the single argument.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.checkout.OrderWebViewRoute

internal const val ORDER_CONFIRMATION_WEBLINK_ROUTE = "commerce/order_webview?webLinkUrl={webLinkUrl}"

fun NavController.navigateToOrderWebView(webViewUrl: String) {
    this.navigate(ORDER_CONFIRMATION_WEBLINK_ROUTE.replace("{webLinkUrl}", Uri.encode(webViewUrl)))
}

internal fun NavGraphBuilder.orderConfirmationWebLinkScreenNavigation(navigateUp: () -> Unit) {
    // No argument type is declared, so webLinkUrl arrives as a plain string.
    composable(
        route = ORDER_CONFIRMATION_WEBLINK_ROUTE
    ) {
        OrderWebViewRoute(navigateUp = navigateUp)
    }
}
