/*
 * Shared pieces for an outlined text input: a label, a placeholder, the error and supporting text
 * shown below the field, and the field's TextFieldColors. Every color, text style and spacing
 * comes from TMOTheme tokens. The font scale from LocalDensity shifts the placeholder and the text
 * below the field by small offsets, so they stay lined up at larger accessibility sizes. colors()
 * builds its palette from two flags, isFilled and isError, and isError usually wins.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

internal object TMOInputFieldDefaults {

    @Composable
    fun Label(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TMOTheme.types.bodyLgNormal,
        contentDescription: String? = null
    ) {
        // The semantics block only sets a content description when one is passed in; a null value
        // leaves the Text's default semantics unchanged.
        Text(
            text = text,
            modifier =
            modifier.semantics {
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            },
            style = style
        )
    }

    @Composable
    fun Placeholder(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TMOTheme.types.bodyLgNormal,
        color: Color = TMOTheme.colors.text.inputDefault
    ) {
        val density = LocalDensity.current
        // Any font scale above 1 counts as large. For example, a scale of 1.0 gives 2.dp of top
        // padding and 1.15 gives 0.dp.
        val isLargeFont = density.fontScale > 1f

        // the small top offset is only applied at normal font scales
        val finalModifier =
            modifier
                .scrollable(rememberScrollState(), Orientation.Vertical, enabled = true)
                .padding(top = if (isLargeFont) 0.dp else 2.dp)

        Text(
            text = text,
            modifier =
            finalModifier.semantics {
                // The placeholder text itself is announced as the content description.
                contentDescription = text
            },
            color = color,
            style = style
        )
    }

    @Composable
    internal fun SupportingText(
        supportingText: String?,
        errorMessage: String?,
        modifier: Modifier = Modifier
    ) {
        // The font scale is read once here, so the error text and the supporting text get their
        // offsets from the same value and shift together.
        val fontScale = LocalDensity.current.fontScale

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8)
        ) {
            if (!errorMessage.isNullOrEmpty()) {
                // The empty clearAndSetSemantics block removes both the icon and the error message
                // inside this Box from the accessibility tree.
                Box(
                    modifier = Modifier.clearAndSetSemantics { },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Box stacks its children at TopStart, so the icon and the text start at
                    // the same point; the negative x offset moves the icon size16 to the left of
                    // where the text begins.
                    InlineErrorIcon(
                        modifier = Modifier.offset(
                            x = -TMOTheme.spacing.size16,
                            y = 0.dp
                        )
                    )

                    // Both bounds are inclusive. For example, a scale of 1.3 gives 0.dp, 1.5 gives
                    // size4 and 2.0 gives size8.
                    val errorTextExtraPadding = when {
                        fontScale <= 1.3 -> 0.dp
                        fontScale <= 1.6 -> TMOTheme.spacing.size4
                        else -> TMOTheme.spacing.size8
                    }

                    Text(
                        text = errorMessage,
                        modifier = Modifier.offset(
                            x = errorTextExtraPadding,
                            y = 0.dp
                        ),
                        color = TMOTheme.colors.text.validationCritical,
                        style = TMOTheme.types.bodySmNormal
                    )
                }
            }

            if (!supportingText.isNullOrEmpty()) {
                // The supporting text only moves when an error is shown and the scale is above
                // 1.3. It then gets the same offset as the error text, so both lines start in the
                // same column. Without an error, a scale of 2.0 still gives 0.dp.
                val supportTextStartPadding = if (errorMessage.isNullOrEmpty() || fontScale <= 1.3) {
                    0.dp
                } else {
                    when {
                        fontScale <= 1.6 -> TMOTheme.spacing.size4
                        else -> TMOTheme.spacing.size8
                    }
                }

                Text(
                    text = supportingText,
                    modifier = Modifier.offset(
                        x = supportTextStartPadding,
                        y = 0.dp
                    ),
                    color = TMOTheme.colors.text.supportPrimary,
                    style = TMOTheme.types.bodySmNormal
                )
            }
        }
    }

    @Composable
    fun colors(isFilled: Boolean, isError: Boolean): TextFieldColors {
        val textColor = if (isError) {
            TMOTheme.colors.text.inputCritical
        } else {
            TMOTheme.colors.text.inputActive
        }

        val borderColor = if (isError) {
            TMOTheme.colors.border.inputCritical
        } else {
            TMOTheme.colors.border.inputActive
        }

        // The error border wins first. Otherwise a filled field gets border.inputDefault and an
        // empty one gets border.inputFilled, using the token names as they stand.
        val unfocusedBorder = when {
            isError -> TMOTheme.colors.border.inputCritical
            isFilled -> TMOTheme.colors.border.inputDefault
            else -> TMOTheme.colors.border.inputFilled
        }

        val startIconColor = if (isError) {
            TMOTheme.colors.fill.inputIconCritical
        } else {
            TMOTheme.colors.fill.inputIconActive
        }

        // Here isFilled is checked before isError. A filled field in error therefore shows
        // inputIconDefault while unfocused, but inputIconCritical once focused.
        val defaultStartIconColor =
            if (isFilled) {
                TMOTheme.colors.fill.inputIconDefault
            } else {
                if (isError) {
                    TMOTheme.colors.fill.inputIconCritical
                } else {
                    TMOTheme.colors.fill.inputIconFilled
                }
            }

        // The unfocused label color depends only on isFilled; the focused label always uses
        // labelPrimary, whatever the error state.
        val labelColor = if (isFilled) {
            TMOTheme.colors.text.inputDefault
        } else {
            TMOTheme.colors.text.labelPrimary
        }

        // The leading icon colors are reused for the trailing icons, so both ends of the field
        // always match. The container colors ignore both flags.
        return OutlinedTextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            disabledTextColor = TMOTheme.colors.text.inputDisabled,

            focusedContainerColor = TMOTheme.colors.fill.inputPrimary,
            unfocusedContainerColor = TMOTheme.colors.fill.inputPrimary,
            disabledContainerColor = TMOTheme.colors.fill.inputDisabled,

            cursorColor = TMOTheme.colors.fill.inputCursorPrimary,

            focusedBorderColor = borderColor,
            unfocusedBorderColor = unfocusedBorder,
            disabledBorderColor = TMOTheme.colors.border.inputDisabled,

            focusedLeadingIconColor = startIconColor,
            unfocusedLeadingIconColor = defaultStartIconColor,
            disabledLeadingIconColor = TMOTheme.colors.fill.inputIconDisabled,

            focusedTrailingIconColor = startIconColor,
            unfocusedTrailingIconColor = defaultStartIconColor,
            disabledTrailingIconColor = TMOTheme.colors.fill.inputIconDisabled,

            focusedLabelColor = TMOTheme.colors.text.labelPrimary,
            unfocusedLabelColor = labelColor,
            disabledLabelColor = TMOTheme.colors.text.labelDisabled
        )
    }
}
