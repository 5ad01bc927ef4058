/*
 * Renders a labeled on/off row in which the whole row is the tap target and the Material 3 Switch
 * only shows the state. TMOToggle creates one interaction source and hands it to both the row's
 * toggleable modifier and the Switch, so a press anywhere on the row shows on the switch. It also
 * reads the pressed state from that source and passes it to getSwitchColors to choose the pressed
 * track colors. TMOToggleSwitch wraps Switch with a check or close thumb icon and the themed
 * colors. The previews show enabled, disabled and card-hosted rows.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.media.icons.check as Check
import com.valsaro.core.designsystem.media.icons.Close
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The caller owns the checked state and the composable never stores it, so a callback that doesn't
 * write the new value back leaves the toggle unchanged. A tap reports the new value through
 * toggleable, and the spacebar path sends !checked, so both report the same value.
 */
@Composable
fun TMOToggle(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Remembered so the same source survives recomposition; the row and the switch must share this
    // one instance for press feedback to line up.
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    // This is a State whose value is read during composition, so each press or release recomposes
    // the row and switches between pressed and default colors.
    val isPressed = interactionSource.collectIsPressedAsState()

    // indication = null turns off the row ripple, and Role.Switch announces the row as a switch.
    // The spacebar handler gets the same enabled flag and interaction source. Merging descendants
    // makes the label and switch one accessibility node, so the label is read as the switch's
    // name.
    Row(
        modifier =
            modifier
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Switch,
                    onValueChange = onCheckedChange,
                    enabled = enabled,
                ).spacebarClickInteraction(enabled, interactionSource) { onCheckedChange(!checked) }
                .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take all leftover width, which pushes the switch to the row's
        // end with 8 spacing units between them.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.text.labelPrimary,
        )
        // A null onCheckedChange makes the Switch non-clickable on its own, so a tap is handled
        // only by the row and toggles exactly once. The shared interaction source still lets the
        // switch react to row presses.
        TMOToggleSwitch(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled,
            isPressed = isPressed.value,
            modifier = Modifier,
            interactionSource = interactionSource,
        )
    }
}

// region Previews
@Preview(name = "Basic Usages", group = "Toggle")
@Composable
fun TogglePreview1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // Each row keeps its own saveable state, so the four toggles flip independently.
    var checkedState1 by rememberSaveable { mutableStateOf(false) }
    var checkedState2 by rememberSaveable { mutableStateOf(false) }
    var checkedState3 by rememberSaveable { mutableStateOf(false) }
    var checkedState4 by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        TMOToggle(
            label = "Internet Sharing",
            checked = checkedState1,
            onCheckedChange = { checkedState1 = it },
            modifier = Modifier.fillMaxWidth(),
        )
        TMOToggle(
            label = "Content Sharing",
            checked = checkedState2,
            onCheckedChange = { checkedState2 = it },
            modifier = Modifier.fillMaxWidth(),
        )
        // The last two rows are disabled, so toggleable ignores taps and their callbacks never
        // run.
        TMOToggle(
            label = "Bluetooth Sharing",
            checked = checkedState3,
            onCheckedChange = { checkedState3 = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
        )
        TMOToggle(
            label = "Location Sharing",
            checked = checkedState4,
            onCheckedChange = { checkedState4 = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
        )
    }
}

/**
 * Can be used alone. isPressed comes from the caller and is not read from the interaction source,
 * so a standalone caller who wants pressed colors must collect it from the same source it passes
 * in.
 */
@Composable
fun TMOToggleSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean,
    isPressed: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        thumbContent = { ToggleIcon(checked) },
        colors = getSwitchColors(isPressed),
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
    )
}

/**
 * Starts checked and disabled, to show the disabled-checked colors inside a card.
 */
@Preview(name = "Card Usage 1: Disabled & Checked", group = "Toggle")
@Composable
fun TogglePreview5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    var checkedState by rememberSaveable { mutableStateOf(true) }

    PreviewTheme(style = style) {
        Card(
            modifier = Modifier.padding(vertical = TMOTheme.spacing.size12),
            colors =
                CardDefaults.cardColors(
                    containerColor = TMOTheme.colors.fill.backgroundSecondary,
                ),
        ) {
            TMOToggle(
                label = "Large view label",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                modifier =
                    Modifier
                        .padding(TMOTheme.spacing.size12)
                        .fillMaxWidth(),
                enabled = false,
            )
        }
    }
}

/**
 * Same card layout as the disabled preview but enabled, so tapping flips the saved state.
 */
@Preview(name = "Card Usage 2: Enabled & Checked", group = "Toggle")
@Composable
fun TogglePreview6(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    var checkedState by rememberSaveable { mutableStateOf(true) }

    PreviewTheme(style = style) {
        Card(
            modifier = Modifier.padding(vertical = TMOTheme.spacing.size12),
            colors =
                CardDefaults.cardColors(
                    containerColor = TMOTheme.colors.fill.backgroundSecondary,
                ),
        ) {
            TMOToggle(
                label = "Large view label",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                modifier =
                    Modifier
                        .padding(TMOTheme.spacing.size12)
                        .fillMaxWidth(),
            )
        }
    }
}

// endregion

@Composable
private fun ToggleIcon(checked: Boolean) {
    // The icon is decorative: its description is null and its semantics are cleared, because the
    // Switch role already reports the state. checked true shows Check, false shows Close.
    Icon(
        imageVector = if (checked) Check else Close,
        contentDescription = null,
        modifier =
            Modifier
                .size(TMOTheme.spacing.size16)
                .clearAndSetSemantics {},
    )
}

/**
 * isPressed changes only the enabled track and icon colors; disabled colors ignore it. Each icon
 * uses the same color as its track, and all borders are transparent. For example, with checked and
 * pressed the track and icon use toggleOnPressed, while the thumb stays toggleThumbPrimary.
 */
@Composable
private fun getSwitchColors(isPressed: Boolean) =
    with(TMOTheme.colors.fill) {
        SwitchDefaults.colors(
            checkedThumbColor = toggleThumbPrimary,
            checkedTrackColor = if (isPressed) toggleOnPressed else toggleOnDefault,
            checkedBorderColor = Color.Transparent,
            checkedIconColor = if (isPressed) toggleOnPressed else toggleOnDefault,
            uncheckedThumbColor = toggleThumbPrimary,
            uncheckedTrackColor = if (isPressed) toggleOffPressed else toggleOffDefault,
            uncheckedBorderColor = Color.Transparent,
            uncheckedIconColor = if (isPressed) toggleOffPressed else toggleOffDefault,
            disabledCheckedThumbColor = toggleThumbDisabled,
            disabledCheckedTrackColor = toggleOnDisabled,
            disabledCheckedBorderColor = Color.Transparent,
            disabledCheckedIconColor = toggleOnDisabled,
            disabledUncheckedThumbColor = toggleThumbDisabled,
            disabledUncheckedTrackColor = toggleOffDisabled,
            disabledUncheckedBorderColor = Color.Transparent,
            disabledUncheckedIconColor = toggleOffDisabled,
        )
    }
