/*
 * Bundles a web address and an up-navigation callback as Koin parameters, in that order, for a
 * definition resolved through injection.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure16x1(
    private val webUrl: String,
    private val navController: NavHostController,
) : () -> ParametersHolder {
    /**
     * Each call wraps navController in a new SwitchingNavigateUp16.
     */
    override fun invoke(): ParametersHolder = parametersOf(webUrl, SwitchingNavigateUp16(navController))
}
