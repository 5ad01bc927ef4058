/*
 * A callback that goes back one step by calling navigateUp on the held NavHostController.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

internal class SwitchingNestedGraphSwitchingClosure73x2(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
    }
}
