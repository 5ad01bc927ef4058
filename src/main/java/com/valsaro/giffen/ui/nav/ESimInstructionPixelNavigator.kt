/*
 * Wraps a NavController in a no-argument function that calls navigateToESimInstructionPixel each
 * time it is invoked.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavController

internal class ESimInstructionPixelNavigator(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateToESimInstructionPixel()
    }
}
