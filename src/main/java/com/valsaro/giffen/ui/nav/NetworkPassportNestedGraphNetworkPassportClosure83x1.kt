/*
 * Packs a web address and a back-navigation callback into Koin parameters.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure83x1(
    private val webUrl: String,
    private val navController: NavHostController,
) : () -> ParametersHolder {
    override operator fun invoke(): ParametersHolder {
        // Builds a new holder on each call, with webUrl first and then a callback. The callback
        // calls navigateUp on the captured controller only when it is run.
        return parametersOf(webUrl, { navController.navigateUp() })
    }
}
