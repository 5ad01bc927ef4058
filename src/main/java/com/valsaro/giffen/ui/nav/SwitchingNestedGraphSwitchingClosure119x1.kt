/*
 * Supplies injection parameters for a web page screen: the URL first, then a callback that
 * navigates up.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure119x1(
	private val webUrl: String,
	private val navController: NavHostController
) : () -> ParametersHolder {
    /**
     * The lambda reads navController only when it is called. It therefore acts on the back stack
     * as it stands at that moment, not as it stood when the parameters were built.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(webUrl, { navController.navigateUp() })
}
