/*
 * Emits one dropdown menu item per option, showing the option text in the theme's large body style
 * and input text color. Clicking an item, or pressing Enter or Space on it, reports that item's
 * zero-based index through onSelected and then sets expanded to false.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.extensions.enterClickInteraction
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.theme.TMOTheme

internal class TMOSelectTMOSelectFieldClosure1x2x7(
    private val options: List<String>,
    private val scope: ExposedDropdownMenuBoxScope,
    private val enabled: Boolean,
    private val onSelected: Function1<Int, Unit>,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(menuScope: ColumnScope) {
        // An empty options list emits no items; with options [a, b], choosing b calls
        // onSelected(1).
        for ((index, option) in options.withIndex()) {
            DropdownMenuItem(
                modifier = with(scope) {
                    Modifier
                        .enterClickInteraction(enabled) { onSelected(index); expanded.value = false }
                        .spacebarClickInteraction(enabled) { onSelected(index); expanded.value = false }
                        .exposedDropdownSize(true)
                },
                text = {
                    Text(
                        text = option,
                        style = TMOTheme.types.bodyLgNormal,
                        color = TMOTheme.colors.text.inputDefault,
                    )
                },
                onClick = { onSelected(index); expanded.value = false },
            )
        }
    }
}
