/*
 * Renders a read-only outlined field that opens a dropdown of string options and reports the
 * chosen position to the caller. CommerceSelect checks the incoming index with validateIndex and
 * keeps both the menu's open state and the shown text in saveable state. A menu click sets the
 * text, closes the menu and calls onSelected, in that order. Below the field, InputSupportingTexts
 * stacks an optional validation row over optional helper text. Field colors come from the
 * validation state or, when there is none, from a default palette, and a disabled field never
 * composes its menu.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOValidationSettings
import com.valsaro.core.designsystem.view.input.TMOValidationState

/**
 * The default selectedIndex of -1 means nothing is selected, and onSelected receives the item's
 * position in items. The selected look is chosen by comparing text, so if items holds duplicate
 * strings, every copy of the chosen string is drawn as selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommerceSelect(
    label: String,
    items: List<String>,
    modifier: Modifier = Modifier,
    validationSettings: TMOValidationSettings? = null,
    selectedIndex: Int = -1,
    supportingText: String? = null,
    isEnabled: Boolean = true,
    onSelected: (Int) -> Unit,
) {
    // If the selectedIndex is out of bounds or -1, show an empty string.
    val selectedIdx = validateIndex(selectedIndex, items)

    // Saveable state, so an open menu stays open across configuration changes; both the box
    // callback and the field's own clickable flip it.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The initial text is taken from selectedIdx; rememberSaveable is keyed on selectedIdx and
    // items, so a later change to either resets the shown text, which otherwise changes only
    // through a menu click.
    var selectedOptionText by rememberSaveable(selectedIdx, items) { mutableStateOf(if (selectedIdx != -1) items[selectedIdx] else "") }

    // The isEnabled check keeps a disabled field from opening, even though the box still reports
    // expand requests.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (isEnabled) expanded = !expanded },
    ) {
        // The field is read-only, so its value never comes from typing; it shows
        // selectedOptionText, which only the reset on new keys or a menu click can change.
        OutlinedTextField(
            value = selectedOptionText,
            onValueChange = { /**No-op because the OutlinedTextField is readOnly **/ },
            modifier = (
                if (isEnabled) {
                    // menuAnchor ties the menu's position to this field; the clickable also flips
                    // expanded when the field body is tapped. The caller's modifier is appended
                    // after these through then.
                    Modifier
                        .menuAnchor()
                        .clickable {
                            expanded = !expanded
                        }
                } else {
                    // A disabled field keeps the anchor for layout but gets no click handler.
                    Modifier.menuAnchor()
                }
                ).then(modifier),
            enabled = isEnabled,
            readOnly = true,
            textStyle = TMOTheme.types.bodyLgNormal,
            label = { Text(text = label) },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            },
            supportingText = {
                InputSupportingTexts(
                    validationSettings = validationSettings,
                    supportingText = supportingText,
                    isEnabled = isEnabled,
                )
            },
            colors = validationSettings?.state?.textFieldColors
                // Default input colors used when no validationSettings are provided.
                ?: getDefaultOutlinedTextFieldColors(),
        )

        // The menu is composed only while enabled, so no options can appear on a disabled field
        // even if expanded is still true.
        if (isEnabled) {
            // A dismiss request, such as tapping outside the popup, only closes the menu and
            // leaves the selection unchanged. The popup is focusable and uses the platform default
            // width.
            DropdownMenu(
                modifier = Modifier.background(TMOTheme.colors.fill.backgroundSecondary),
                expanded = expanded,
                onDismissRequest = { expanded = false },
                properties = PopupProperties(
                    focusable = true,
                    usePlatformDefaultWidth = true,
                ),
            ) {
                // The index passed to onSelected is the position in items, not in any filtered
                // list. For items ["A", "B", "C"], clicking "C" sends 2.
                items.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                fontSize = TMOTheme.types.bodyLgNormal.fontSize,
                                text = item,
                                color = if (selectedOptionText == item) {
                                    // The selected row's text uses text_primary, while every other
                                    // row uses text_primary_onfill, which also matches the
                                    // MenuItemColors below.
                                    TMOTheme.colors.text_primary
                                } else {
                                    TMOTheme.colors.text_primary_onfill
                                },
                                fontWeight = if (selectedOptionText == item) {
                                    // Bold weight marks the selected row, alongside its colour and
                                    // check icon.
                                    FontWeight.Bold
                                } else {
                                    FontWeight.Medium
                                },
                            )
                        },
                        onClick = {
                            selectedOptionText = item
                            expanded = false
                            onSelected(index)
                        },
                        contentPadding = PaddingValues(
                            horizontal = TMOTheme.spacing.size16,
                            vertical = TMOTheme.spacing.size8,
                        ),
                        colors = MenuItemColors(
                            textColor = TMOTheme.colors.text_primary_onfill,
                            leadingIconColor = TMOTheme.colors.text_primary_onfill,
                            trailingIconColor = TMOTheme.colors.text_primary_onfill,
                            disabledTextColor = TMOTheme.colors.text_primary_onfill,
                            disabledLeadingIconColor = TMOTheme.colors.text_primary_onfill,
                            disabledTrailingIconColor = TMOTheme.colors.text_primary_onfill,
                        ),
                        leadingIcon = {
                            if (selectedOptionText == item) {
                                // The check icon is drawn only in the selected row and has no
                                // content description, so it is skipped by accessibility services.
                                Icon(
                                    imageVector = Icons.Filled.Check,
                                    tint = TMOTheme.colors.text_primary,
                                    contentDescription = null,
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Default outlinedTextField colors when no custom validation state is provided.
 */
@Composable
private fun getDefaultOutlinedTextFieldColors(): TextFieldColors {
    // White in dark theme, near-black otherwise.
    val accentColor = Color(if (isSystemInDarkTheme()) 0xFFFFFFFF else 0xFF121212)
    // The focused supporting-text color is transparent, but ValidationText and HelperText both
    // pass explicit colors, so their text still shows when the field is focused. Border, cursor
    // and label colors all share accentColor, whether the field is focused or not.
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = TMOTheme.colors.text_primary,
        unfocusedTextColor = TMOTheme.colors.text_primary,
        disabledTextColor = TMOTheme.colors.text_disabled,
        cursorColor = accentColor,
        focusedBorderColor = accentColor,
        unfocusedBorderColor = accentColor,
        disabledBorderColor = TMOTheme.colors.border.inputDisabled,
        disabledLabelColor = TMOTheme.colors.text_disabled,
        disabledLeadingIconColor = TMOTheme.colors.text_disabled,
        disabledTrailingIconColor = TMOTheme.colors.text_disabled,
        unfocusedTrailingIconColor = TMOTheme.colors.text_primary,
        focusedTrailingIconColor = TMOTheme.colors.text_primary,
        focusedLabelColor = accentColor,
        unfocusedLabelColor = accentColor,
        focusedSupportingTextColor = Color.Transparent,
    )
}

/**
 * Input's supporting texts.
 *
 * Anchors [ValidationText] and [HelperText] by Column to control spacing.
 */
@Composable
private fun InputSupportingTexts(
    validationSettings: TMOValidationSettings?,
    supportingText: String?,
    isEnabled: Boolean,
) {
    // The negative offsets move the supporting column left by size16 and up by size4 from where
    // the text field places it. Offset does not change the space the column takes up in the
    // layout.
    Column(
        modifier =
            Modifier.offset(
                x = -TMOTheme.spacing.size16,
                y = -TMOTheme.spacing.size4,
            ),
    ) {
        // The validation row comes first and the helper text goes below it; each one is left out
        // when its input is null.
        ValidationText(validationSettings = validationSettings)
        // A null supportingText skips the helper entirely, while an empty string still draws a
        // padded, blank Text.
        supportingText?.let { HelperText(isEnabled = isEnabled, supportingText = it) }
    }
}

/**
 * Draws nothing when validationSettings is null. Otherwise the settings' state supplies the icon
 * and the color for both the icon and the message.
 */
@Composable
private fun ValidationText(
    validationSettings: TMOValidationSettings? = null,
) {
    if (validationSettings != null) {
        Row(
            modifier = Modifier.padding(top = TMOTheme.spacing.size8, end = TMOTheme.spacing.size8),
        ) {
            // This is a 10dp icon centered on the message row, tinted with the state color. Its
            // content description comes from the settings, so screen readers can announce the
            // state.
            Icon(
                imageVector = validationSettings.state.imageVector,
                contentDescription = validationSettings.stateIconContentDescription,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(10.dp),
                tint = validationSettings.state.stateColor,
            )

            // A null stateMessage shows as an empty string, so the icon still appears. The
            // explicit fontSize overrides the size from bodyLgNormal, and the rest of that style
            // stays.
            Text(
                text = validationSettings.stateMessage.orEmpty(),
                modifier = Modifier.padding(start = TMOTheme.spacing.size8),
                fontSize = TMOTheme.types.captionMediumRegular.fontSize,
                color = validationSettings.state.stateColor,
                style = TMOTheme.types.bodyLgNormal,
            )
        }
    }
}

/**
 * The helper text turns to the disabled color when the field is disabled, so it matches the
 * field's disabled label.
 */
@Composable
private fun HelperText(
    isEnabled: Boolean,
    supportingText: String = "",
) {
    // Start padding of size24 indents the helper further than the validation row, which has no
    // start padding.
    Text(
        text = supportingText,
        fontSize = TMOTheme.types.captionMediumRegular.fontSize,
        color = if (isEnabled) TMOTheme.colors.text_secondary else TMOTheme.colors.text_disabled,
        style = TMOTheme.types.bodyLgNormal,
        modifier = Modifier.padding(
            start = TMOTheme.spacing.size24,
            top = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size8,
            bottom = TMOTheme.spacing.size8,
        ),
    )
}

/**
 * Gets a valid selected index for the given collection.
 * If the selected index is out of the collection size range then -1 will be returned.
 *
 * @param requestedIndex the index to be chosen as the selected one.
 * @param collection the collection the index refers to.
 * @return  Int that is either -1, which specifies there is no valid selected index, or
 * returns requestedIndex as the selected index.
 */
private fun validateIndex(requestedIndex: Int, collection: Collection<*>): Int =
    if (requestedIndex < 0 || requestedIndex > collection.size - 1) {
        -1
    } else {
        // Requested indexes from 0 up to size - 1 are kept. For a list of 3, an index of 1 stays 1
        // and an index of 3 fails 3 > 2, giving -1. For an empty list the bound is -1, so every
        // index gives -1.
        requestedIndex
    }

/**
 * No selectedIndex is passed, so it defaults to -1 and the field starts empty.
 */
@Composable
@Preview(showBackground = true)
private fun CommerceSelectPreview() {
    CommerceSelect(
        label = "Select",
        items = listOf("Item 1", "Item 2", "Item 3"),
        onSelected = {},
    )
}

@Composable
@Preview(showBackground = true)
private fun CommerceSelectErrorPreview() {
    // Shows the error state, with the validation row under the field and field colors taken from
    // the error state's textFieldColors.
    CommerceSelect(
        label = "Select",
        items = listOf("Item 1", "Item 2", "Item 3"),
        validationSettings = TMOValidationSettings(
            TMOValidationState.ERROR,
            "Error message",
            "Error icon",
        ),
        onSelected = {},
    )
}

@Composable
@Preview(showBackground = true)
private fun CommerceSelectSelectedPreview() {
    // selectedIndex 1 is within the three items, so the field starts showing "Item 2" and that row
    // is marked when the menu opens.
    CommerceSelect(
        label = "Select",
        items = listOf("Item 1", "Item 2", "Item 3"),
        selectedIndex = 1,
        onSelected = {},
    )
}
