/*
 * Toggles the shared expanded state on each call: false becomes true, true becomes false.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.MutableState

internal class TMOSelectTMOSelectFieldClosure1x2x1x1(
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() = run { expanded.value = !expanded.value }
}
