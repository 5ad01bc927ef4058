/*
 * Supplies Koin parameters holding one lambda that leaves the Network Passport flow for
 * GIFFEN_HOME.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassRedesignGraphNetworkPassRedesignClosure7x1(private val navController: NavHostController) : Function0<ParametersHolder> {
  override fun invoke(): ParametersHolder = parametersOf(
    {
      navController.navigate("GIFFEN_HOME") {
        // With inclusive set to true, NETWORK_PASSPORT itself and everything above it are removed
        // from the back stack, so pressing back from home cannot re-enter the flow.
        popUpTo("NETWORK_PASSPORT") {
          inclusive = true
        }
      }
    }
  )

}
