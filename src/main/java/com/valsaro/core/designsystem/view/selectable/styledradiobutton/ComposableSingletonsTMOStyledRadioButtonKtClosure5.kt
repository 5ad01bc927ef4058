/*
 * Supplies the group content for a preview of one single-line button with the
 * custom-content-description accessory. The single-line string type also fills the fourth and
 * fifth arguments, where the other previews pass null.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

// Preview content: an initially unselected radio button with a custom content description accessory.
internal object ComposableSingletonsTMOStyledRadioButtonKtClosure5 : @Composable (TMOStyledRadioGroupScope) -> Unit {
    @Composable
    override fun invoke(scope: TMOStyledRadioGroupScope) {
        // -1 matches no button index, so selectedItem == 1 is false until the first click stores
        // 1. Later clicks store 1 again, so once selected the button stays selected.
        var selectedItem by remember { mutableStateOf(-1) }
        val previewStringType = PreviewStringType.SINGLE_LINE
        val previewDecorationType = PreviewDecorationType.NONE
        val previewAccessoryType = PreviewAccessoryType.BUTTON_CUSTOM_CONTENT_DESCRIPTION
        scope.previewStyledRadioButton(
            previewStringType,
            selectedItem == 1,
            { selectedItem = 1 },
            previewStringType,
            previewStringType,
            previewDecorationType,
            previewAccessoryType
        )
    }
}
