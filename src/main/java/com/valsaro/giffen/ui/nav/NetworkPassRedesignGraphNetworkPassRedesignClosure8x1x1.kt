/*
 * Wraps a single eSIM-available callback in a Koin ParametersHolder, which is built anew on every
 * invoke.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassRedesignGraphNetworkPassRedesignClosure8x1x1(
  val onESimAvailable: () -> Unit
): Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(onESimAvailable)
}
