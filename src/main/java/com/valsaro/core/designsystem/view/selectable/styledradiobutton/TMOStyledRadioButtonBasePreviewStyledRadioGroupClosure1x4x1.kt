/*
 * Sets the held MutableState<Int> to 3 on each invocation. It keeps no other state and returns
 * nothing.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableState

internal class TMOStyledRadioButtonBasePreviewStyledRadioGroupClosure1x4x1(
    private val selectedItemDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedItemDelegate.value = 3
    }
}
