/*
 * Two-boolean callback that passes both flags, unchanged and in the same order, to
 * navigateToAddressInfoScreen on the held NavController.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

internal class NetworkPassRedesignGraphNetworkPassRedesignNavigateToAddressInfoClosure10x1(private val navController: NavController) : (Boolean, Boolean) -> Unit {
    override fun invoke(promptMailingAddrFirst: Boolean, promptMailingAddrSecond: Boolean) {
        navController.navigateToAddressInfoScreen(promptMailingAddrFirst, promptMailingAddrSecond)
    }
}
