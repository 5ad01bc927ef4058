/*
 * Renders a text-first tertiary button that runs a click callback, with an optional leading icon
 * or trailing chevron. The two public TMOTertiaryButton overloads only choose a decoration and
 * hand off to TMOTertiaryButtonContent. That function builds the clickable, focusable box and
 * remembers one MutableInteractionSource, which it shares with TMOTertiaryButtonContentRow. The
 * row reads that source through rememberPressAnimation to switch text and icon colors on press.
 * Default colors come from theme tokens, and the previews render each variant at both sizes.
 */
package com.valsaro.core.designsystem.view.button

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.helpers.rememberPressAnimation
import com.valsaro.core.designsystem.helpers.getColorFromButtonState
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * With indicatesForward true the decoration is Chevron; with false it is null, which gives a
 * text-only button because the row draws neither an icon nor a chevron.
 */
@Composable
fun TMOTertiaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    indicatesForward: Boolean = true,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.LARGE
) {
    TMOTertiaryButtonContent(
        label = label,
        onClick = onClick,
        enabled = enabled,
        decoration = if (indicatesForward) TMOTertiaryButtonDecoration.Chevron else null,
        modifier = modifier,
        size = size
    )
}

/**
 * Always passes an Icon decoration, so this overload can never show the trailing chevron next to
 * an icon.
 */
@Composable
fun TMOTertiaryButton(
    label: String,
    onClick: () -> Unit,
    icon: TMOIcon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.LARGE
) {
    val decoration = TMOTertiaryButtonDecoration.Icon(icon)
    TMOTertiaryButtonContent(
        label = label,
        onClick = onClick,
        modifier = modifier,
        decoration = decoration,
        enabled = enabled,
        size = size
    )
}

/**
 * The caller's modifier goes on the outer clickable box, not on the inner row. The default
 * buttonColors comes from a composable that reads TMOTheme during composition whenever a caller
 * leaves it out.
 */
@Composable
fun TMOTertiaryButtonContent(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    decoration: TMOTertiaryButtonDecoration? = TMOTertiaryButtonDecoration.Chevron,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.LARGE,
    buttonColors: TMOTertiaryButtonColors = getTertiaryButtonDefaultColors()
) {
    // Remembered so the same source survives recomposition; the row reads this one instance, so
    // presses anywhere on the box drive its color change.
    val interactionSource = remember { MutableInteractionSource() }
    // isFocused feeds tmoNativeFocusBackground in the chain below. clip comes before it so the
    // focus background is drawn inside the 4dp rounded corners. clickable gets a null indication,
    // so no ripple is drawn and the only press feedback is the row's color change. Mouse or touch
    // clicks and spacebar presses both go through the same interaction source.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Keep a minimum 48dp touch target
    val clickableModifier = modifier.sizeIn(
        minWidth = 48.dp,
        minHeight = 48.dp
    ).semantics(mergeDescendants = false) { }
        .clip(RoundedCornerShape(4.dp))
        .tmoNativeFocusBackground(isFocused)
        .clickable(interactionSource, null, enabled, onClick = { onClick() })
        .spacebarClickInteraction(enabled, interactionSource) { onClick() }

    // The box centers the row within the minimum 48dp bounds, so a short label still sits in the
    // middle of the larger touch target.
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center
    ) {
        TMOTertiaryButtonContentRow(
            label = label,
            enabled = enabled,
            decoration = decoration,
            size = size,
            buttonColors = buttonColors,
            interactionSource = interactionSource
        )
    }
}

/**
 * Draws the visual content only and has no click handling; interactionSource must be the one used
 * by the clickable parent, or the pressed colors will never show.
 */
@Composable
fun TMOTertiaryButtonContentRow(
    label: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    decoration: TMOTertiaryButtonDecoration? = TMOTertiaryButtonDecoration.Chevron,
    enabled: Boolean = true,
    size: TMOTertiaryButtonSize = TMOTertiaryButtonSize.LARGE,
    buttonColors: TMOTertiaryButtonColors = getTertiaryButtonDefaultColors(),
) {
    // A single press state feeds both color lookups below, so the text and the icon switch colors
    // together.
    val buttonState = rememberPressAnimation(interactionSource, 100, 100)
    val textColor = getColorFromButtonState(
        enabled = enabled,
        pressAnimation = buttonState,
        defaultColor = buttonColors.textDefault,
        pressedColor = buttonColors.textPressed,
        disabledColor = buttonColors.textDisabled
    )
    // These icon colors tint only the leading Icon decoration; the trailing chevron is tinted with
    // textColor.
    val iconColor = getColorFromButtonState(
        enabled = enabled,
        pressAnimation = buttonState,
        defaultColor = buttonColors.iconDefault,
        pressedColor = buttonColors.iconPressed,
        disabledColor = buttonColors.iconDisabled
    )

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // A leading icon is 24dp with end padding from the size8 spacing token. A null
        // contentDescription leaves the label as the only text the button exposes.
        if (decoration is TMOTertiaryButtonDecoration.Icon) {
            Icon(
                painter = rememberTMOIconPainter(decoration.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = TMOTheme.spacing.size8)
                    .size(24.dp),
                tint = iconColor
            )
        }
        // LARGE maps to bodyLgStrong; any other size, such as SMALL, maps to bodyMdStrong.
        val typography = if (size == TMOTertiaryButtonSize.LARGE) {
            TMOTheme.types.bodyLgStrong
        } else {
            TMOTheme.types.bodyMdStrong
        }
        // weight(1f, false) lets the text take the space that is left without forcing it to fill
        // that space. A long label wraps, and the chevron keeps its room; a short label leaves the
        // row compact.
        Text(
            text = label,
            modifier = Modifier.weight(1f, false),
            color = textColor,
            textAlign = TextAlign.Left,
            style = typography
        )
        // The chevron uses textColor, so it follows the label through its default, pressed and
        // disabled colors.
        if (decoration is TMOTertiaryButtonDecoration.Chevron) {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp, end = 6.dp)
                    .size(24.dp),
                tint = textColor,
            )
        }
    }
}

/**
 * Each preview is run once per PreviewStyle value and forwards that style to the shared preview
 * body.
 */
@Preview(name = "Tertiary | Large", group = "Button")
@Composable
fun TertiaryButtonLargePreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    TertiaryButtonPreviewContent(style, size = TMOTertiaryButtonSize.LARGE)
}

@Preview(name = "Tertiary | Small", group = "Button", heightDp = 2000)
@Composable
fun TertiaryButtonSmallPreview(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    TertiaryButtonPreviewContent(style, size = TMOTertiaryButtonSize.SMALL)
}

/**
 * Shows the chevron, text-only, icon, 20-character, wrapping, disabled and side-by-side variants
 * in one PreviewTheme, all at the given size.
 */
@Composable
private fun TertiaryButtonPreviewContent(
    style: PreviewStyle,
    size: TMOTertiaryButtonSize
) {
    // The context is read once here so that each click lambda can show a Toast naming the button
    // that was tapped.
    val context = LocalContext.current
    PreviewTheme(style = style) {
        TMOTertiaryButton(
            label = "Continue",
            onClick = { Toast.makeText(context, "Continue", Toast.LENGTH_SHORT).show() },
            size = size
        )
        TMOTertiaryButton(
            label = "Text Only",
            onClick = { Toast.makeText(context, "Text Only", Toast.LENGTH_SHORT).show() },
            indicatesForward = false,
            size = size
        )
        TMOTertiaryButton(
            label = "Text and Icon",
            icon = TMOIcon.CHECK_CIRCLE_FILLED,
            onClick = { Toast.makeText(context, "Text and Icon", Toast.LENGTH_SHORT).show() },
            size = size
        )
        TMOTertiaryButton(
            label = "Button With 20 Chars",
            icon = TMOIcon.CHECK_CIRCLE_FILLED,
            onClick = { Toast.makeText(context, "Button With 20 Chars", Toast.LENGTH_SHORT).show() },
            size = size)
        TMOTertiaryButton(
            label = "Super long text that is long enough to demonstrate text wrapping",
            onClick = { Toast.makeText(context, "Super long text", Toast.LENGTH_SHORT).show() },
            size = size
        )
        TMOTertiaryButton(
            label = "Continue",
            onClick = { Toast.makeText(context, "Continue", Toast.LENGTH_SHORT).show() },
            enabled = false,
            size = size
        )
        // Each button gets weight(1f), so the two split the row width evenly, for example two
        // halves of a 360dp row minus the size16 gap. Top alignment keeps them level if one label
        // wraps.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(space = TMOTheme.spacing.size16)
        ) {
            TMOTertiaryButton(
                label = "Continue Shopping",
                onClick = { Toast.makeText(context, "Continue Shopping", Toast.LENGTH_SHORT).show() },
                size = size,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )
            TMOTertiaryButton(
                label = "Redeem",
                onClick = { Toast.makeText(context, "Redeem", Toast.LENGTH_SHORT).show() },
                size = size,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )
        }
    }
}

@Composable
private fun getTertiaryButtonDefaultColors() = TMOTertiaryButtonColors(
    textDefault = TMOTheme.colors.text.tertiaryDefault,
    textPressed = TMOTheme.colors.text.tertiaryPressed,
    textDisabled = TMOTheme.colors.text.tertiaryDisabled,
    iconDefault = TMOTheme.colors.fill.tertiaryIconDefault,
    iconPressed = TMOTheme.colors.fill.tertiaryIconPressed,
    iconDisabled = TMOTheme.colors.fill.tertiaryIconDisabled
)
