/*
 * Sets the shared expanded state to false on every call, whatever its current value.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldClosure1x2x6x1(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() { expanded.value = false }
}
