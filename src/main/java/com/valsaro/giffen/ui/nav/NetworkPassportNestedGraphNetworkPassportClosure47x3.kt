/*
 * When invoked, this callback steps back one destination by calling navigateUp on the held
 * controller.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

class NetworkPassportNestedGraphNetworkPassportClosure47x3(
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        navController.navigateUp()
    }
}
