/*
 * Cleanup result for a Compose DisposableEffect that removes the given observer from its lifecycle
 * when the effect leaves composition.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class AccessoriesScreenObserveAsStateInvokeInlinedOnDisposeClosure1x1(
    val lifecycle: Lifecycle,
    val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(lifecycleObserver)
    }
}
