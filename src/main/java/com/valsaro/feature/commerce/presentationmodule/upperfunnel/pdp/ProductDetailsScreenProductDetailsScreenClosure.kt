/*
 * Stateless no-op callback: invoking it does nothing and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

internal object ProductDetailsScreenProductDetailsScreenClosure : Function0<Unit> {
  override fun invoke() {
  }
}
