/*
 * Disposal result for a DisposableEffect that removes the given observer from the owner's
 * lifecycle when the effect leaves composition or restarts.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PlaceOrderScreenPlaceOrderScreenInvokeInlinedOnDisposeClosure1x1(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
