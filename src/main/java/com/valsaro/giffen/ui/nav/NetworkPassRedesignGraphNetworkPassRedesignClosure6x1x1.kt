/*
 * Packs two navigation callbacks into a Koin ParametersHolder. The confirm-screen callback comes
 * first and the phone-locked callback second, and consumers that resolve by position depend on
 * this order.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkPassRedesignGraphNetworkPassRedesignClosure6x1x1(
  val navigateToAvailableConfirmScreen: () -> Unit,
  val goToPhoneLockedScreen: () -> Unit
): Function0<ParametersHolder> {
  /**
   * Swapping these two arguments would make position-based lookups call the wrong screen.
   */
  override fun invoke(): ParametersHolder = parametersOf(
    navigateToAvailableConfirmScreen,
    goToPhoneLockedScreen
  )
}
