/*
 * Suspending coroutine body that promotes the pending top bar state.
 */
package com.valsaro.giffen.ui

import androidx.compose.runtime.MutableState
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import kotlinx.coroutines.CoroutineScope

// Applies the pending top bar state and then clears it
internal class GiffenAppGiffenAppClosure3x1x2x1x8x1(
    private val tempTopBarState: MutableState<GiffenTopBarState?>,
    private val topBarState: MutableState<GiffenTopBarState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Needs a pending value because !! throws on null, and reading it before the clear below
        // keeps it from being lost.
        topBarState.value = tempTopBarState.value!!
        tempTopBarState.value = null
    }
}
