/*
 * Two-boolean callback that passes both flags, unchanged and in the same order, to
 * navigateToBusinessAddressInfoScreen; swapping the arguments would swap what each flag controls.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

internal class NetworkPassRedesignGraphNetworkPassRedesignNavigateToBusinessAddressInfoClosure11x1(private val navController: NavController) :
    (Boolean, Boolean) -> Unit {
    override fun invoke(promptMailingAddrFirst: Boolean, promptMailingAddrSecond: Boolean) {
        navController.navigateToBusinessAddressInfoScreen(
            promptMailingAddrFirst,
            promptMailingAddrSecond
        )
    }
}
