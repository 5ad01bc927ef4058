/*
 * Draws a secondary-style button with a transparent background, themed text and icon colors, and a
 * border that fades out while the button is pressed. One MutableInteractionSource feeds both the
 * press animation and TMOButtonContent, so the color blends and the ripple follow the same touch.
 * Every visual value is computed on each recomposition from the enabled flag and the press value.
 * The preview renders the label, icon, disabled, wrapping and width variants, once for each
 * PreviewStyle.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.helpers.getColorFromButtonState
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showToast
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TMOSecondaryButton(
    label: String = "",
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: TMOIcon? = null,
    enabled: Boolean = true,
    // Names that screens written against the earlier button pass for label and enabled.
    text: String = label,
    isEnabled: Boolean = enabled,
    buttonText: String = text,
    title: String = buttonText,
) {
    // The aliases chain as title → buttonText → text → label, so the most specific name passed
    // wins. For example, label = "A" with text = "B" shows "B". Likewise, isEnabled overrides
    // enabled.
    @Suppress("NAME_SHADOWING") val label = title
    @Suppress("NAME_SHADOWING") val enabled = isEnabled
    // remember keeps the same source across recompositions, so press state survives redraws and is
    // shared with the ripple inside TMOButtonContent.
    val interactionSource = remember { MutableInteractionSource() }

    // The result is used as the lerp fraction for the border below, so it acts as a press amount
    // rather than a plain boolean.
    val buttonIsPressed = rememberPressAnimation(interactionSource = interactionSource)

    // Default and disabled are both transparent, so a fill only appears while the button is
    // pressed.
    val backgroundColor = getColorFromButtonState(
        enabled = enabled,
        pressAnimation = buttonIsPressed,
        defaultColor = Color.Transparent,
        pressedColor = TMOTheme.colors.fill.secondaryPressed,
        disabledColor = Color.Transparent,
    )

    val textColor = getColorFromButtonState(
        enabled = enabled,
        pressAnimation = buttonIsPressed,
        defaultColor = TMOTheme.colors.text.secondaryDefault,
        pressedColor = TMOTheme.colors.text.secondaryPressed,
        disabledColor = TMOTheme.colors.text.secondaryDisabled,
    )

    val iconColor = getColorFromButtonState(
        enabled = enabled,
        pressAnimation = buttonIsPressed,
        defaultColor = TMOTheme.colors.fill.secondaryIconDefault,
        pressedColor = TMOTheme.colors.fill.secondaryIconPressed,
        disabledColor = TMOTheme.colors.fill.secondaryIconDisabled,
    )

    // lerp moves from the theme border color toward transparent as the press value rises. At 0 the
    // border is fully visible, at 0.5 it is half faded, and at 1 it is gone. Only the brush is
    // replaced, so the width comes from the theme border.
    val border = if (enabled) {
        TMOTheme.borders.secondaryDefault.copy(
            brush =  SolidColor(
                lerp(
                    TMOTheme.colors.border.secondaryDefault,
                    Color.Transparent,
                    buttonIsPressed
                )
            )
        )
    } else {
        // The disabled border takes no press value, so it never fades.
        TMOTheme.borders.secondaryDisabled
    }

    // The custom ripple theme is provided only to this subtree and leaves other buttons untouched.
    CompositionLocalProvider(
        LocalRippleTheme provides TMOSecondaryButtonRippleTheme
    ) {
        // The border is appended after the caller's modifiers, so caller size and weight settings
        // apply first, and the border is clipped to 4.dp rounded corners.
        TMOButtonContent(
            label = label,
            onClick = onClick,
            interactionSource = interactionSource,
            backgroundColor = backgroundColor,
            textColor = textColor,
            iconColor = iconColor,
            modifier = modifier.border(
                border = border,
                shape = RoundedCornerShape(4.dp)
            ),
            icon = icon,
            enabled = enabled
        )
    }
}

@Preview(name = "Secondary", group = "Button", heightDp = 2000)
@Composable
fun SecondaryButtonPreview(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // Captured during composition because the click lambdas run later, outside it, and cannot read
    // LocalContext themselves.
    val context = LocalContext.current

    PreviewTheme(
        style = style,
    ) {
        TMOSecondaryButton(
            label = "Text Only",
            onClick = { showToast("Text only", context) }
        )

        TMOSecondaryButton(
            label = "Text and Icon",
            onClick = { showToast("Text and icon", context) },
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )

        TMOSecondaryButton(
            label = "Text Only",
            onClick = { showToast("Text only disabled", context) },
            enabled = false
        )

        TMOSecondaryButton(
            label = "Text and Icon",
            onClick = TMOSecondaryButtonSecondaryButtonPreviewClosure1x4(context),
            icon = TMOIcon.CHECK_CIRCLE_FILLED,
            enabled = false
        )

        TMOSecondaryButton(
            label = "Button with 20 chars",
            onClick = TMOSecondaryButtonSecondaryButtonPreviewClosure1x5(context),
        )

        // This label is long enough to check that the text wraps instead of being cut off.
        TMOSecondaryButton(
            label = "Button with super long text that is so long it will make the text wrap",
            onClick = TMOSecondaryButtonSecondaryButtonPreviewClosure1x6(context),
        )

        // Each button is given weight(1f), so the two share the row width equally, with size16
        // spacing between them.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)
        ) {
            TMOSecondaryButton(
                label = "Add to Cart",
                onClick = TMOSecondaryButtonSecondaryButtonPreviewClosure1x7x1(context),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )

            TMOSecondaryButton(
                label = "Shop Now",
                onClick = TMOSecondaryButtonSecondaryButtonPreviewClosure1x7x2(context),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }

        // Stretches a single button across the full preview width.
        TMOSecondaryButton(
            label = "Lets Go",
            onClick = TMOSecondaryButtonSecondaryButtonPreviewClosure1x8(context),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
