/*
 * Holds a MutableState<Int> and sets it to index 2 when invoked, so a click handler can drive the
 * state.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableState

internal class TMOStyledRadioButtonBasePreviewStyledRadioGroupClosure1x3x1(
    private val selectedItemDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedItemDelegate.value = 2
    }
}
