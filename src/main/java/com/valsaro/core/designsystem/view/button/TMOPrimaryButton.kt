/*
 * Renders the design system's primary button. TMOPrimaryButton settles its label and enabled flag
 * from several alias parameters and derives the background, text and icon colors from the enabled
 * flag and a press animation. It then hands everything to TMOButtonContent under a custom ripple
 * theme. One MutableInteractionSource is shared between the press animation and the content, so
 * presses on the content drive the background color. The preview shows the button in several
 * setups for each preview style.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.helpers.getColorFromButtonState
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The tall preview height lets every stacked variant show, and the preview is rendered once for
 * each value that PreviewStyle supplies.
 */
@Preview(name = "Primary", group = "Button", heightDp = 2000)
@Composable
internal fun PrimaryButtonPreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    // Read here during composition because the click lambdas run later, outside it, and still need
    // a Context for the toast.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOPrimaryButton("Text Only", onClick = { showToast("Text only", context) })
        TMOPrimaryButton("Text and Icon", icon = TMOIcon.CHECK_CIRCLE_FILLED, onClick = { showToast("Text and icon", context) })
        TMOPrimaryButton("Text Only", onClick = { showToast("Text only disabled", context) }, enabled = false)
        TMOPrimaryButton("Text and Icon", icon = TMOIcon.CHECK_CIRCLE_FILLED, onClick = { showToast("Text and icon disabled", context) }, enabled = false)
        TMOPrimaryButton("Button with 20 chars", onClick = TMOPrimaryButtonPrimaryButtonPreviewClosure1x5(context))
        TMOPrimaryButton("Button with super long text that is so long it will make the text wrap", onClick = TMOPrimaryButtonPrimaryButtonPreviewClosure1x6(context))
        TMOPrimaryButton("A", onClick = TMOPrimaryButtonPrimaryButtonPreviewClosure1x7(context))
        // Both children use weight(1f), so they split the row's width evenly after the size16
        // spacing is taken out.
        Row(
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16),
            verticalAlignment = Alignment.Top,
        ) {
            TMOPrimaryButton(
                "Add to Cart",
                onClick = TMOPrimaryButtonPrimaryButtonPreviewClosure1x8x1(context),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            TMOPrimaryButton(
                "Shop Now",
                onClick = TMOPrimaryButtonPrimaryButtonPreviewClosure1x8x2(context),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
        TMOPrimaryButton("Redeem", onClick = TMOPrimaryButtonPrimaryButtonPreviewClosure1x9(context), modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Callers may pass the label or enabled state under any alias name, and the body settles which
 * value wins.
 */
@Composable
fun TMOPrimaryButton(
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
    // Each alias defaults to the one before it, so the order of precedence is title, buttonText,
    // text, label. For example, passing only text = "Buy" yields "Buy", and passing both label and
    // title uses title.
    @Suppress("NAME_SHADOWING") val label = title
    // isEnabled defaults to enabled, so when both are given, isEnabled wins.
    @Suppress("NAME_SHADOWING") val enabled = isEnabled
    // Remembered so that the same source survives recomposition. A new source on each pass would
    // lose the pressed state between frames.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonAnimationState = interactionSource.rememberPressAnimation()
    // Combines the enabled flag with the press animation state to choose among the default,
    // pressed and disabled fills.
    val buttonBackgroundColor = getColorFromButtonState(
        enabled,
        buttonAnimationState,
        defaultColor = TMOTheme.colors.fill.primaryDefault,
        pressedColor = TMOTheme.colors.fill.primaryPressed,
        disabledColor = TMOTheme.colors.fill.primaryDisabled
    )
    // Text and icon colors depend only on enabled, not on press, so only the background reacts to
    // a press.
    val buttonTextColor =
        if (enabled) TMOTheme.colors.text.primaryDefault else TMOTheme.colors.text.primaryDisabled
    val buttonIconColor =
        if (enabled) TMOTheme.colors.fill.primaryIconsDefault else TMOTheme.colors.fill.primaryIconsDisabled

    // The ripple theme provided here reaches only TMOButtonContent and what it composes.
    CompositionLocalProvider(
        LocalRippleTheme provides TMOPrimaryButtonRippleTheme
    ) {
        TMOButtonContent(
            label = label,
            onClick = onClick,
            interactionSource = interactionSource,
            backgroundColor = buttonBackgroundColor,
            textColor = buttonTextColor,
            iconColor = buttonIconColor,
            modifier = modifier,
            icon = icon,
            enabled = enabled
        )
    }
}
