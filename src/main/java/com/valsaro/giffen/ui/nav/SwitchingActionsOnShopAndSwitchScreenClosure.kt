/*
 * Navigates to the shop-and-switch destination with the given string URL-encoded as UTF-8, so
 * reserved characters stay within one path segment.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class SwitchingActionsOnShopAndSwitchScreenClosure(private val navController: NavHostController) : (String) -> Unit {
    override operator fun invoke(it: String) {
        // For example, "a b/c" becomes "a+b%2Fc".
        val data = URLEncoder.encode(it, StandardCharsets.UTF_8.toString())
        navController.navigate("${SwitchingDestinations.SWITCHING_SHOP_AND_SWITCH}/$data")
    }
}
