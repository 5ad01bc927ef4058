package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

/**
 * Pops back to the Select Payment Method destination, keeping it on the stack.
 */
internal class SwitchingPopBackStack124(
    private val navController: NavHostController,
) : () -> Boolean {
    /**
     * Returns true only if that route is on the stack and entries above it were popped; inclusive
     * = false leaves the target itself showing.
     */
    override fun invoke() =
        navController.popBackStack(
            route = "SWITCHING_SELECT_PAYMENT_METHOD/{autoPayMode}",
            inclusive = false,
        )
}
