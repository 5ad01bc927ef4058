/*
 * When invoked, resolves PAAnalytics from the Koin scope tied to the given component and passes
 * the optional qualifier and the lazily built parameters through unchanged.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PASelectPaymentFragmentSpecialInlinedInjectDefaultClosure(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): () -> PAAnalytics {
  /**
   * Resolution happens on every call, not at construction.
   */
  override fun invoke(): PAAnalytics = callbacks.getKoinScope().get(qualifier = qualifier,
    parameters = parameters)
}
