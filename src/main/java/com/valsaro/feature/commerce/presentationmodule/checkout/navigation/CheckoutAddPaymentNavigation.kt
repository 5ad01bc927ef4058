/*
 * Registers the add-payment checkout screen under the fixed route "checkout/addPayment", and adds
 * a NavController extension that navigates to that same string, so the two literals must change
 * together.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valsaro.feature.commerce.presentationmodule.checkout.demopayment.AddPaymentMethodRoute

fun NavGraphBuilder.checkoutAddPaymentNavigation(
    navController: NavController
) {
    composable(route = "checkout/addPayment") {
        AddPaymentMethodRoute(
            it,
            onAddCardPaymentSdk = {
            }
        )
    }
}

fun NavController.navigateToAddPayment(
    navOptions: NavOptions? = null
) {
    this.navigate("checkout/addPayment", navOptions)
}
