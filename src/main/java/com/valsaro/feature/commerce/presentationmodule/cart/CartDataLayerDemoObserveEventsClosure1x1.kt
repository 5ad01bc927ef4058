package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects [flow] on the immediate main dispatcher and passes every value to [onEvent].
 */
internal class CartDataLayerDemoObserveEventsClosure1x1<T>(
    private val flow: Flow<T>,
    private val onEvent: (T) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the collection runs in the caller's coroutine until the flow
     * completes or is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Main.immediate runs onEvent without re-dispatching when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate) {
            flow.collect { onEvent(it) }
        }
    }
}
