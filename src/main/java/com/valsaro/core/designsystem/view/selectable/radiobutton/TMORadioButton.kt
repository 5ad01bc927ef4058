/*
 * Draws a design-system radio button row, made of a Material3 radio indicator, a label and
 * optional supporting body text, plus previews of radio groups built from it. TMORadioButton puts
 * the click, ripple, keyboard and accessibility behaviour on the whole row and passes the press
 * state down to TMORadioButtonIcon, which only draws the indicator. The label's text layout
 * callback writes to a remembered alignment state. The indicator and label then read it as top
 * padding, so their vertical alignment follows the measured text. TMORadioButton is an extension
 * on TMORadioGroupScope, so it can only be called inside a TMORadioGroup content block.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.selectable.IndicatorTextAlignment
import com.valsaro.core.designsystem.view.selectable.TMOSelectableComponentContent

/**
 * TMORadioButton component.
 *
 * @param label Main description.
 * @param selected Whether the radio button is selected or not.
 * @param onClick Callback invoked when clicked.
 * @param body Optional body text to display below the label.
 * @param enabled Whether the radio button is enabled or not.
 */
@Composable
fun TMORadioGroupScope.TMORadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    body: String? = null,
    enabled: Boolean = true,
) {
    // Density is read here so the layout callback below can turn text metrics into dp, and it is a
    // key of that callback's remember.
    val density = LocalDensity.current
    // One interaction source is shared by the selectable modifier and the spacebar handler, so
    // both feed the same press stream that drives the icon colours.
    val interactionSource = remember { MutableInteractionSource() }
    // Turns press interactions into state, so the icon recomposes in its pressed colours while the
    // row is held down.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Both paddings start at 0.dp, so the first composition shows the indicator and label
    // unshifted until the label's first text layout writes a new value. Reading .value below
    // recomposes both children when it changes.
    val indicatorTextAlignment = remember {
        mutableStateOf(IndicatorTextAlignment(0.dp, 0.dp))
    }

    // The row as a whole is the selectable target with Role.RadioButton, so touch and
    // accessibility actions land on the full row rather than only the small indicator.
    // minimumInteractiveComponentSize keeps the Material minimum touch target.
    TMOSelectableComponentContent(
        modifier = Modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = rememberRipple(
                    color = TMOTheme.colors.nativeFocusBackground,
                ),
                enabled = enabled,
                role = Role.RadioButton,
                onClick = { onClick() },
            )
            .minimumInteractiveComponentSize()
            .padding(vertical = TMOTheme.spacing.size12)
            .spacebarClickInteraction(enabled, interactionSource) {
                // Keyboard activation goes through the same onClick as touch, so callers handle
                // one selection path. The enabled flag is passed along with it.
                onClick()
            },
    ) {
        // The indicator gets its top padding from the shared alignment state, and isPressed is
        // passed down because the icon itself takes no clicks.
        TMORadioButtonIcon(
            selected = selected,
            enabled = enabled,
            isPressed = isPressed,
            modifier = Modifier.padding(top = indicatorTextAlignment.value.indicatorPadding),
        )
        Text(
            text = label,
            modifier = Modifier.padding(top = indicatorTextAlignment.value.labelPadding),
            color = if (enabled) TMOTheme.colors.text.labelPrimary else TMOTheme.colors.text.labelDisabled,
            style = TMOTheme.types.bodyMdStrong,
            // Updates the indicator/label alignment from the label's text layout
            onTextLayout = remember(indicatorTextAlignment, density) {
                // The callback is keyed on the state holder and density, so a new one is only
                // built when either changes. Otherwise recompositions reuse the same instance.
                TMORadioButtonTMORadioButtonClosure3x1x1(density, indicatorTextAlignment)
            }
        )
    }

    // The body is emitted after TMOSelectableComponentContent returns, so it is not part of the
    // clickable row. Tapping the body does not select the option.
    body?.let {
        Text(
            text = body,
            modifier = Modifier
                // add padding to align text with the label
                // offset to account for the element padding
                .padding(
                    start = TMOTheme.spacing.size32,
                    top = TMOTheme.spacing.size4
                )
                .offset(y=-TMOTheme.spacing.size12),
            color = TMOTheme.colors.text.supportPrimary,
            style = TMOTheme.types.bodySmNormal,
        )
    }
}

/**
 * Draws only the indicator. Colour is chosen from selected, enabled and isPressed, and press has
 * no effect on the two disabled colours.
 */
@Composable
internal fun TMORadioButtonIcon(
    selected: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    isPressed: Boolean = false,
) {
    // onClick = null makes the Material3 RadioButton non-interactive, leaving clicks and semantics
    // to the enclosing row and avoiding a second focus or click target.
    RadioButton(
        selected = selected,
        onClick = null,
        modifier = modifier,
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = if (isPressed) {
                // With enabled true, each of the two press states has its own colour for both
                // selected and unselected, giving four enabled colours.
                TMOTheme.colors.fill.radioIconOnPressed
            } else {
                TMOTheme.colors.fill.radioIconOnDefault
            },
            disabledSelectedColor = TMOTheme.colors.fill.radioIconOnDisabled,
            unselectedColor = if (isPressed) {
                TMOTheme.colors.fill.radioIconOffPressed
            } else {
                TMOTheme.colors.fill.radioIconOffDefault
            },
            disabledUnselectedColor = TMOTheme.colors.fill.radioIconOffDisabled,
        ),
    )
}

/**
 * RadioButton Group Scenario 1: Radio button group enabled with no pre-selected option
 */
@Preview(name = "Scenario 1: Radio button group enabled with no pre-selected option",
    group = "Radio Buttons"
)
/**
 * Each preview runs once per PreviewStyle from the parameter provider and wraps its content in
 * PreviewTheme, so TMOTheme values resolve.
 */
@Composable
fun TMORadioButtonPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    // A null selection index stands for no chosen option, and every button is passed selected =
    // false.
    val selection = remember { mutableStateOf<Int?>(null) }
    TMORadioGroup {
        TMORadioButton(
            label = "Option One",
            selected = false,
            onClick = { selection.value = 0 }
        )
        TMORadioButton(
            label = "Option Two",
            selected = false,
            onClick = { selection.value = 1 }
        )
        TMORadioButton(
            label = "Option Three",
            selected = false,
            onClick = { selection.value = 2 }
        )
    }
}

/**
 * RadioButton Group Scenario 2: Radio group enabled with pre-selected option
 */
@Preview(name = "Scenario 2: Radio group enabled with pre-selected option",
    group = "Radio Buttons"
)
@Composable
fun TMORadioButtonPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    // Starts at index 1, matching the second button, which is passed selected = true.
    val selection = remember { mutableStateOf<Int?>(1) }
    TMORadioGroup {
        TMORadioButton(
            label = "Option One",
            selected = false,
            onClick = { selection.value = 0 }
        )
        TMORadioButton(
            label = "Option Two",
            selected = true,
            onClick = { selection.value = 1 }
        )
        TMORadioButton(
            label = "Option Three",
            selected = false,
            onClick = { selection.value = 2 }
        )
    }
}

/**
 * RadioButton Group Scenario 3: Radio group disabled with no pre-selected option
 */
@Preview(name = "Scenario 3: Radio group disabled with no pre-selected option",
    group = "Radio Buttons"
)
@Composable
fun TMORadioButtonPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    // Every button is disabled, which greys out the whole group.
    val selection = remember { mutableStateOf<Int?>(null) }
    TMORadioGroup {
        TMORadioButton(
            label = "Option One",
            selected = false,
            onClick = { selection.value = 0 },
            enabled = false,
        )
        TMORadioButton(
            label = "Option Two",
            selected = false,
            onClick = { selection.value = 1 },
            enabled = false,
        )
        TMORadioButton(
            label = "Option Three",
            selected = false,
            onClick = { selection.value = 2 },
            enabled = false,
        )
    }
}

/**
 * RadioButton Group Scenario 4: Radio button group enabled with supporting text
 */
@Preview(name = "Scenario 4: Radio button group enabled with supporting text",
    group = "Radio Buttons"
)
@Composable
fun TMORadioButtonPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    // Index 2 matches the third button, the only one that carries body text, so the preview shows
    // the body under a selected row.
    val selection = remember { mutableStateOf<Int?>(2) }
    TMORadioGroup {
        TMORadioButton(
            label = "Option One",
            selected = false,
            onClick = { selection.value = 0 }
        )
        TMORadioButton(
            label = "Option Two",
            selected = false,
            onClick = { selection.value = 1 })
        // The body string here shows the body's start padding lining it up under the label, and
        // its upward offset pulling it into the row's bottom padding.
        TMORadioButton(
            label = "Option Three",
            selected = true,
            onClick = { selection.value = 2 },
            body = "Additional copy.  Lorem ipsum dolar sit amet",
        )
    }
}

/**
 * RadioButton Group Scenario 5: Radio button group with custom width
 */
@Preview(name = "Scenario 5: Radio button group with custom width",
    group = "Radio Buttons"
)
@Composable
fun TMORadioButtonPreviewScenario5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    // Index 3 matches the fourth button, which is passed selected = true.
    val selection = remember { mutableStateOf<Int?>(3) }
    TMORadioGroup(
        modifier = Modifier
            .fillMaxWidth(), // Modifier Applies to the whole group
    ) {
        // A long label under fillMaxWidth wraps onto several lines, which shows how the
        // layout-driven alignment behaves with multi-line text.
        TMORadioButton(
            label = "This is a long option label that will wrap",
            selected = false,
            onClick = { selection.value = 0 }
        )
        TMORadioButton(
            label = "Option Two",
            selected = false,
            onClick = { selection.value = 1 }
        )
        TMORadioButton(
            label = "Option Three",
            selected = false,
            onClick = { selection.value = 2 })
        // This combines a wrapped label with body text, so both the alignment state and the body
        // offset are visible together.
        TMORadioButton(
            label = "Option Four, not too long but will be centered",
            selected = true,
            onClick = { selection.value = 3 },
            body = "ipsum dolar sit amet consectetral f",
        )
    }
}
