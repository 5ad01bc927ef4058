/*
 * Replaces the captured top bar state with each received value, so composables that read it
 * recompose.
 */
package com.valsaro.giffen.ui

import androidx.compose.runtime.MutableState
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState

internal class GiffenAppGiffenAppClosure3x1x2x1x5x1(private val topBarState: MutableState<GiffenTopBarState>
) : Function1<GiffenTopBarState, Unit> {
    override fun invoke(p1: GiffenTopBarState) {
        topBarState.value = p1
    }
}
