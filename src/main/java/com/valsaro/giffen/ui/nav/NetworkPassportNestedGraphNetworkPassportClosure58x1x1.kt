/*
 * Supplies Koin injection parameters holding the business address info action taken from the held
 * navigation actions.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure58x1x1(
  private val `$passportNetworkActions`: NetworkPassportNavActions,
) : Function0<ParametersHolder> {
  /**
   * The action is read each time parameters are requested.
   */
  override fun invoke(): ParametersHolder = parametersOf(`$passportNetworkActions`.onBusinessAddressInfoScreen)
}
