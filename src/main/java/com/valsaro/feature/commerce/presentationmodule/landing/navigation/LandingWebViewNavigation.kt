/*
 * Defines the web-view destination, whose route carries url and title query arguments.
 * navigateToWebView fills that route in and navigates to it, and landingWebViewNavigation shows
 * WebViewRoute for it. WebViewRouteNavArgs reads the same two keys back.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.valsaro.feature.commerce.presentationmodule.landing.WebViewRoute

const val WEB_URL = "web_url"

const val WEB_TITLE = "web_title"

/**
 * The braced placeholders must match WEB_URL and WEB_TITLE exactly, because navigateToWebView
 * replaces them by those names.
 */
const val WEB_ROUTE = "commerce/web_view?url={$WEB_URL}&title={$WEB_TITLE}"

/**
 * Example: a title "A & B" becomes "A%20%26%20B", so the ampersand cannot end the title argument
 * early.
 */
internal fun NavController.navigateToWebView(webViewURL: String, webViewTitle: String, navOptions: NavOptions? = null) {
    // The URL and title are percent-encoded before being placed into the route.
    navigate(WEB_ROUTE.replace("{$WEB_URL}", Uri.encode(webViewURL)).replace("{$WEB_TITLE}", Uri.encode(webViewTitle)), navOptions)
}

fun NavGraphBuilder.landingWebViewNavigation(onClose: () -> Unit) {
    composable(WEB_ROUTE) {
        WebViewRoute(onClose = onClose)
    }
}
