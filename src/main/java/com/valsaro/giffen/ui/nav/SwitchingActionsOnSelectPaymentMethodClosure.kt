/*
 * Navigates to the select-payment-method destination, passing the given string unchanged as an
 * extra path segment after the route.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingActionsOnSelectPaymentMethodClosure(private val navController: NavHostController) :
    (String) -> Unit {
    override operator fun invoke(it: String) {
        navController.navigate("${SwitchingDestinations.SWITCHING_SELECT_PAYMENT_METHOD}/$it")
    }
}
