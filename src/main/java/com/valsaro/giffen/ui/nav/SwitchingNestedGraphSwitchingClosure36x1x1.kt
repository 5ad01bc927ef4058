/*
 * Packs four switchingActions properties and lineId into a Koin ParametersHolder each time it is
 * invoked.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure36x1x1 constructor(
  private val switchingActions: SwitchingActions,
  private val lineId: String,
) : (@JvmSuppressWildcards () -> @JvmSuppressWildcards ParametersHolder) {
  override fun invoke(): ParametersHolder {
    // The holder keeps this order, so lineId is at index 3.
    return parametersOf(switchingActions.onGetTransferPin,
    switchingActions.onNoMoreLines,
    switchingActions.onSecondaryLines,
    lineId,
    switchingActions.onSwitchingHub)
  }
}
