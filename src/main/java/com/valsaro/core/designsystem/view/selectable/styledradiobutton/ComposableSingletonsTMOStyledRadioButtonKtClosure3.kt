/*
 * Supplies the group content for a preview of two radio buttons, one single-line and one
 * multi-line, which share decoration and accessory settings. One remembered index makes them a
 * mutually exclusive pair. Each button is selected when the index equals its position, and its
 * click lambda writes that position, so a click on either one changes what both comparisons return
 * on the next composition.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

// Preview content: a single-line and a multi-line radio button sharing one selection.
internal object ComposableSingletonsTMOStyledRadioButtonKtClosure3 : @Composable (TMOStyledRadioGroupScope) -> Unit {
    @Composable
    override fun invoke(scope: TMOStyledRadioGroupScope) {
        // At 0 the first button starts selected. A click on the second button stores 1, which
        // makes the first button's comparison false and the second's true.
        var selectedItem by remember { mutableStateOf(0) }
        val previewStringType = PreviewStringType.SINGLE_LINE
        val previewDecorationType = PreviewDecorationType.NONE
        val previewAccessoryType = PreviewAccessoryType.NONE
        scope.previewStyledRadioButton(
            previewStringType,
            selectedItem == 0,
            { selectedItem = 0 },
            null,
            null,
            previewDecorationType,
            previewAccessoryType
        )
        val previewStringType2 = PreviewStringType.MULTI_LINE
        scope.previewStyledRadioButton(
            previewStringType2,
            selectedItem == 1,
            { selectedItem = 1 },
            null,
            null,
            previewDecorationType,
            previewAccessoryType
        )
    }
}
