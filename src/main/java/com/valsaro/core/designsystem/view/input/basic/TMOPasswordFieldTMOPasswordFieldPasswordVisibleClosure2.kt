/*
 * Creates and returns a new MutableState holding false on every call; as a stateless object it
 * shares nothing between calls.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TMOPasswordFieldTMOPasswordFieldPasswordVisibleClosure2 : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
