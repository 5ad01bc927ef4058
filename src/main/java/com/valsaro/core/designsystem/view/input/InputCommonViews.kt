/*
 * Draws the text shown beneath an input field: an optional validation row with a state icon and
 * message, then optional helper text. InputSupportingTexts stacks ValidationText above HelperText
 * in a column shifted left and up. ValidationText emits nothing for null settings, and HelperText
 * is added only for non-null text. Colors come from TMOTheme, and helper text switches to the
 * disabled label color when the field is disabled.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

//region Composable Views
//region ValidationText Composable
@Composable
fun HelperText(isEnabled: Boolean, supportingText: String = "") {
    Text(
        text = supportingText,
        modifier = Modifier
            .testTag("inputFieldSupportingText")
            .padding(
                start = TMOTheme.spacing.size24,
                top = TMOTheme.spacing.size8,
                end = TMOTheme.spacing.size8,
                bottom = TMOTheme.spacing.size8
            ),
        color = if (isEnabled) {
            TMOTheme.colors.text.supportPrimary
        } else {
            TMOTheme.colors.text.labelDisabled
        },
        style = TMOTheme.types.bodyMdNormal
    )
}

@Composable
fun InputSupportingTexts(
    settings: TMOValidationSettings?,
    supportingText: String?,
    isEnabled: Boolean
) {
    // Negative offsets move the block left by size16 and up by size4. Offset does not change
    // measured size, so the space the column takes in its parent stays where it was.
    Column(
        modifier = Modifier
            .offset(
                x = -TMOTheme.spacing.size16,
                y = -TMOTheme.spacing.size4
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ValidationText(settings)
        // A null supportingText leaves out the helper text entirely. An empty string, which is
        // HelperText's default, still adds a padded empty line.
        if (supportingText != null) {
            HelperText(isEnabled, supportingText)
        }
    }
}

@Composable
fun ValidationText(settings: TMOValidationSettings? = null) {
    // With null settings nothing is emitted, so the column holds only the helper text.
    settings?.let {
        Row(
            modifier = Modifier.padding(
                start = 0.dp,
                top = TMOTheme.spacing.size8,
                end = TMOTheme.spacing.size8,
                bottom = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = settings.state.imageVector,
                contentDescription = settings.stateIconContentDescription,
                modifier = Modifier
                    .testTag("inputFieldErrorIcon")
                    .align(Alignment.CenterVertically)
                    .size(TMOTheme.spacing.size16),
                tint = settings.state.stateColor
            )
            // A null stateMessage shows an empty message beside the icon rather than hiding the
            // row.
            Text(
                text = settings.stateMessage ?: "",
                modifier = Modifier
                    .testTag("inputFieldErrorMessage")
                    .padding(start = TMOTheme.spacing.size8),
                color = settings.state.stateColor,
                style = TMOTheme.types.bodyMdNormal
            )
        }
    }
}
//endregion
//endregion
