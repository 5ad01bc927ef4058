/*
 * Function object that calls navigateToUnlockCheck on the wrapped NavController on every
 * invocation.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

internal class UnlockCheckNavigator(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateToUnlockCheck()
    }
}
