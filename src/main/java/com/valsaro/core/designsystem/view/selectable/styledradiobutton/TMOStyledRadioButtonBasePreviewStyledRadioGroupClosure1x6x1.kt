/*
 * On invocation, writes 5 into the shared MutableState<Int> passed at construction. The state is
 * shared, not copied.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.MutableState

internal class TMOStyledRadioButtonBasePreviewStyledRadioGroupClosure1x6x1(
    private val selectedItemDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedItemDelegate.value = 5
    }
}
