/*
 * Stores 1 into the MutableState<Int> it wraps each time it is invoked; calling it again just
 * writes 1 again.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableState

internal class TMOStyledRadioButtonBasePreviewStyledRadioGroupClosure1x2x1(
    private val selectedItemDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedItemDelegate.value = 1
    }
}
