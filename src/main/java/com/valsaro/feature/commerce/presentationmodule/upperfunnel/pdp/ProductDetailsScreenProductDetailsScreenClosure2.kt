/*
 * Singleton no-op callback; calling invoke has no effect at all.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

internal object ProductDetailsScreenProductDetailsScreenClosure2 : Function0<Unit> {
  override fun invoke() {
  }
}
