/*
 * Supplies the group content for a preview: one single-line radio button with no decoration or
 * accessory. Its selection is kept in remembered local state, and the button is passed enabled =
 * false.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

// Preview content: a single single-line radio button, selected by default.
internal object ComposableSingletonsTMOStyledRadioButtonKtClosure : @Composable (TMOStyledRadioGroupScope) -> Unit {
    @Composable
    override fun invoke(scope: TMOStyledRadioGroupScope) {
        // Starting at 0 makes selectedItem == 0 true on the first composition. The click lambda
        // also writes 0, so the value stays at 0 in this preview.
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
            previewAccessoryType,
            enabled = false
        )
    }
}
