package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * TMO RadioGroup layout
 *
 * @param content the radio buttons' content block
 * @param modifier modifier for styling
 *
 */
@Composable
fun TMORadioGroup(
    modifier: Modifier = Modifier,
    content: @Composable TMORadioGroupScope.() -> Unit
) {
    // selectableGroup marks the column as one group for accessibility services, which treat the
    // buttons as a single set of choices.
    Column(modifier.selectableGroup()) {
        // The scope is a stateless object, so every group passes the same instance to its content.
        TMORadioGroupScope.content()
    }
}
