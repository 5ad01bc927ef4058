/*
 * Writes each received top bar state into the captured MutableState, overwriting the previous
 * value outright.
 */
package com.valsaro.giffen.ui

import androidx.compose.runtime.MutableState
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState

internal class GiffenAppGiffenAppClosure3x1x2x1x6x1(
    private val topBarState: MutableState<GiffenTopBarState>
) : Function1<GiffenTopBarState, Unit> {
    override fun invoke(p1: GiffenTopBarState) {
        topBarState.value = p1
    }
}
