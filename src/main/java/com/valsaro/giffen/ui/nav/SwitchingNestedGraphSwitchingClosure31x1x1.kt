/*
 * Packs switchingActions.onSwitchingHub and previousPageSource into a Koin ParametersHolder on
 * each call; the holder keeps that order, so previousPageSource is at index 1.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure31x1x1 constructor(
  private val switchingActions: SwitchingActions,
  private val previousPageSource: String,
) : (@JvmSuppressWildcards () -> @JvmSuppressWildcards ParametersHolder) {
  override fun invoke(): ParametersHolder {
    return parametersOf(switchingActions.onSwitchingHub, previousPageSource)
  }
}
