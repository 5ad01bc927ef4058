/*
 * Supplies Koin parameters holding one bound reference to navigateToUnlockCheck on the given
 * controller. The receiver can then trigger that navigation without holding the controller itself.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassRedesignGraphNetworkPassRedesignClosure5x1(val navController: NavHostController) : Function0<ParametersHolder> {
  override fun invoke() : ParametersHolder {
    // The bound reference captures navController, so calling it later acts on whatever back stack
    // that controller has by then.
    return parametersOf(navController::navigateToUnlockCheck)
  }
}
