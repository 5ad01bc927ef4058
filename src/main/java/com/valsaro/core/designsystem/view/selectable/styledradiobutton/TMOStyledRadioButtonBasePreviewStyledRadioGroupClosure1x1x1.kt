/*
 * A callback with no arguments that writes 0 into the MutableState<Int> it holds, so anything
 * reading that state recomposes.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableState

internal class TMOStyledRadioButtonBasePreviewStyledRadioGroupClosure1x1x1(
    private val selectedItemDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedItemDelegate.value = 0
    }
}
