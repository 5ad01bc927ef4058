/*
 * Supplies four Koin injection parameters: the business submit action, the contact info action, a
 * fixed true flag, and the captured entry flag.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure58x2x1(
  private val `$passportNetworkActions`: NetworkPassportNavActions,
  private val `$isEntry`: Boolean,
) : Function0<ParametersHolder> {
  /**
   * Order matters, since the receiving definition reads these values by position; the third value
   * is always true while the fourth follows isEntry.
   */
  override fun invoke(): ParametersHolder = parametersOf(
      `$passportNetworkActions`.onAccountBusinessSubmitScreen,
      `$passportNetworkActions`.onBusinessContactInfoScreen,
      true,
      `$isEntry`
  )
}
