/*
 * Another stateless no-op callback whose invoke does nothing when called.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

internal object ProductDetailsScreenProductDetailsScreenClosure5x4 : Function0<Unit> {
  override fun invoke() {
  }
}
