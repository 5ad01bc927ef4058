package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Detaches the lifecycle observer when the effect leaves the composition.
class ProductDetailsScreenProductDetailsScreenInvokeInlinedOnDisposeClosure3x1(
  val owner: LifecycleOwner,
  val observer: LifecycleEventObserver,
) : DisposableEffectResult {
  override fun dispose() {
    // Without this removal the lifecycle would keep the observer, so it would still receive events
    // after the effect left the composition.
    owner.lifecycle.removeObserver(observer)
  }
}
