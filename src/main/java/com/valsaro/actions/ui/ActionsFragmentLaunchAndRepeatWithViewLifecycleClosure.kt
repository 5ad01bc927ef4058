/*
 * Packages a fragment, a minimum lifecycle state and a block as a suspend function that a
 * coroutine can call.
 */
package com.valsaro.actions.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] each time the fragment's view lifecycle reaches [minActiveState].
 */
class ActionsFragmentLaunchAndRepeatWithViewLifecycleClosure(
    private val fragment: ActionsFragment,
    private val minActiveState: Lifecycle.State,
    private val block: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block when the view lifecycle falls below minActiveState
        // and restarts it on return. It suspends until the view is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { block() }
    }
}
