/*
 * Returns the exposed dropdown's menu content: each entry in optionList becomes a DropdownMenuItem
 * whose label and click handler are built by the helper functions below.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Menu content of the exposed dropdown: one item per option.
 */
internal fun TextFieldTmoExposedDropdownTextFieldClosure4x3x7(
    optionList: List<String>,
    onDropdownSelectAction: (index: Int, dropdownItem: String) -> Unit,
    dropDownType: String,
    expanded: MutableState<Boolean>
): @Composable() (ColumnScope.() -> Unit) {
    // An empty optionList adds no items, which leaves the menu with nothing to show.
    return { optionList.forEachIndexed { index, dropdownItem ->
        DropdownMenuItem(text = TextFieldTmoExposedDropdownTextFieldClosure4x3x7x1x1(dropdownItem),
            onClick = remember(onDropdownSelectAction, index, dropDownType, expanded) {
                // Keyed on the callback, index, type and expanded state, so the click handler is
                // rebuilt only when one of these changes, not on every recomposition.
                TextFieldTmoExposedDropdownTextFieldClosure4x3x7x1x2x1(
                    onDropdownSelectAction, index, dropDownType, expanded
                )
            })
    } }
}
