/*
 * Pairs a validation state with an optional message and icon description, and picks the outlined
 * text field colors for a field. When a state is given, the state's own palette is used. Otherwise
 * a neutral palette built from TMOTheme is used.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.ExperimentalTMOApi
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Open so that callers can extend it. Only the state is required, because the message and the icon
 * description both default to null.
 */
@ExperimentalTMOApi
open class TMOValidationSettings(
    val state: TMOValidationState,
    val stateMessage: String? = null,
    val stateIconContentDescription: String? = null,
)

@Composable
@ExperimentalTMOApi
internal fun getTextFieldColors(state: TMOValidationState?): TextFieldColors {
    /**
     * A null state falls back to the default palette, so a field without validation draws with the
     * neutral input colors.
     */
    return state?.textFieldColors ?: getDefaultOutlinedTextFieldColors()
}

@Composable
internal fun getDefaultOutlinedTextFieldColors(): TextFieldColors {
    // The colors are read from TMOTheme on each call. Focus uses statusInfo300, the same color
    // INFORMATION uses, and the disabled parts share labelDisabled.
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = TMOTheme.colors.text_primary,
        unfocusedTextColor = TMOTheme.colors.text_primary,
        cursorColor = TMOTheme.colors.brand.statusInfo300,
        focusedBorderColor = TMOTheme.colors.brand.statusInfo300,
        focusedLabelColor = TMOTheme.colors.brand.statusInfo300,
        unfocusedBorderColor = TMOTheme.colors.border.inputDefault,
        unfocusedLabelColor = TMOTheme.colors.text_primary,
        disabledTextColor = TMOTheme.colors.text.labelDisabled,
        disabledBorderColor = TMOTheme.colors.border.inputDisabled,
        disabledLabelColor = TMOTheme.colors.text.labelDisabled,
        disabledLeadingIconColor = TMOTheme.colors.text.labelDisabled,
        disabledTrailingIconColor = TMOTheme.colors.text.labelDisabled,
        unfocusedTrailingIconColor = TMOTheme.colors.text_primary,
        focusedTrailingIconColor = TMOTheme.colors.text_primary,
    )
}
