/*
 * Provides two public checkbox composables that both forward to the shared TMOCheckboxContent
 * renderer, plus previews that exercise them. TMOCheckbox and TMOCheckboxSmall keep no state of
 * their own. The caller supplies the checked value on every call, and onCheckedChange is the route
 * for reporting a toggle back. The two entry points differ only in which optional arguments they
 * hand to TMOCheckboxContent. Each preview keeps its checked values in rememberSaveable state and
 * renders inside PreviewTheme for the style it is given.
 */
package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Checkbox Components
 *
 * You can custom label, enabled, modifier and checked status.
 *
 * When user toggle on the checkbox, the [onCheckedChange] function will be triggered.
 *
 * @param label Checkbox label
 * @param checked Checkbox checked status
 * @param onCheckedChange Checkbox on checked change handler
 * @param modifier Checkbox modifier, you can custom width, min height, max height, etc.
 * @param enabled Checkbox enabled status, if it's true, checkbox can be selected
 */
@Composable
fun TMOCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Label, checked, handler and modifier go by position. Enabled must be named because, as
    // TMOCheckboxSmall's call shows, a link parameter sits between modifier and enabled in
    // TMOCheckboxContent. Link and the trailing parameter are omitted, so they take whatever
    // defaults TMOCheckboxContent declares.
    TMOCheckboxContent(
        label,
        checked,
        onCheckedChange,
        modifier,
        enabled = enabled
    )
}

/**
 * Small variant of the checkbox, optionally showing a link.
 *
 * @param label Checkbox label
 * @param checked Checkbox checked status
 * @param onCheckedChange Checkbox on checked change handler
 * @param modifier Checkbox modifier
 * @param link Optional link shown with the label
 * @param enabled Checkbox enabled status, if it's true, checkbox can be selected
 */
@Composable
fun TMOCheckboxSmall(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    link: TMOCheckboxLink? = null,
    enabled: Boolean = true
) {
    // All seven arguments go by position, so their order must match TMOCheckboxContent's parameter
    // list exactly. Link fills the slot TMOCheckbox skips and is forwarded even when null. The
    // final literal true is passed where TMOCheckbox leaves that parameter to its default.
    TMOCheckboxContent(
        label,
        checked,
        onCheckedChange,
        modifier,
        link,
        enabled,
        true
    )
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 1: Default checkbox")
fun TMOCheckboxPreviewScenario1(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    // The checkbox is controlled from here: the handler writes the toggled value into
    // checkedState, and because checkedState is read when composing TMOCheckbox, that write
    // recomposes it with the new checked value. rememberSaveable also keeps the value across
    // configuration changes in interactive mode.
    var checkedState by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        TMOCheckbox(
            label = "I accept the terms and conditions",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 2: Multi line label checkbox")
fun TMOCheckboxPreviewScenario2(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    // Same state wiring as the first scenario, with a longer label given the full width through
    // fillMaxWidth.
    var checkedState by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        TMOCheckbox(
            label = "I accept the terms and conditions and I agree to the privacy policy",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 3: Multi line label checkbox with link")
fun TMOCheckboxPreviewScenario3(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    var checkedState by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        // TMOCheckboxLink is built here from two positional strings, a display text followed by a
        // URL. The same pair recurs in the later link scenarios.
        TMOCheckboxSmall(
            label = "I accept the terms and conditions",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            modifier = Modifier.fillMaxWidth(),
            link = TMOCheckboxLink(
                "Terms and Conditions",
                "https://www.example.com"
            )
        )
    }
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 4: Multi line small checkbox")
fun TMOCheckboxPreviewScenario4(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    var checkedState by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        // Passing link = null explicitly gives the small variant without a link. Since null is
        // also the default of TMOCheckboxSmall's link parameter, leaving it out would produce the
        // same call.
        TMOCheckboxSmall(
            label = "I accept the terms and conditions",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            modifier = Modifier.fillMaxWidth(),
            link = null
        )
    }
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 5: Multi line small checkbox")
fun TMOCheckboxPreviewScenario5(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    var checkedState by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        // Combines the small variant with the long label from the second scenario and no link.
        TMOCheckboxSmall(
            label = "I accept the terms and conditions and I agree to the privacy policy",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            modifier = Modifier.fillMaxWidth(),
            link = null
        )
    }
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 6: Default checkbox disabled")
fun TMOCheckboxPreviewScenario6(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    var checkedState by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        // Checked is the literal false and enabled is false, so this preview shows the unchecked
        // disabled look of the default variant.
        TMOCheckbox(
            label = "I accept the terms and conditions",
            checked = false,
            onCheckedChange = { checkedState = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = false
        )
    }
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 7: Default checkbox disabled")
fun TMOCheckboxPreviewScenario7(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    var checkedState by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        // Disabled small variant with a link and the long label. Checked still comes from state,
        // so it shows whatever checkedState holds, which starts as false.
        TMOCheckboxSmall(
            label = "I accept the terms and conditions and I agree to the privacy policy",
            checked = checkedState,
            onCheckedChange = { checkedState = it },
            modifier = Modifier.fillMaxWidth(),
            link = TMOCheckboxLink(
                "Terms and Conditions",
                "https://www.example.com"
            ),
            enabled = false
        )
    }
}

@Composable
@Preview(group = "Checkboxes", name = "Scenario 8: Checkbox List")
fun TMOCheckboxPreviewScenario8(@PreviewParameter(PreviewStyle::class) style: PreviewStyle) {
    // Six separate saveable states, one per row, so toggling one city changes only its own row.
    // States are matched to rows by their number, and a handler writing the wrong number would
    // move the check to another row.
    var checkedState1 by rememberSaveable { mutableStateOf(false) }
    var checkedState2 by rememberSaveable { mutableStateOf(false) }
    var checkedState3 by rememberSaveable { mutableStateOf(false) }
    var checkedState4 by rememberSaveable { mutableStateOf(false) }
    var checkedState5 by rememberSaveable { mutableStateOf(false) }
    var checkedState6 by rememberSaveable { mutableStateOf(false) }

    PreviewTheme(style = style) {
        // Stacks the heading and the six rows top to bottom, aligned to the start edge.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading colour is read from TMOTheme.colors inside PreviewTheme's content
            // lambda, alongside the checkboxes.
            Text(
                text = "Pick your favourite cities in the world",
                color = TMOTheme.colors.text.labelPrimary
            )
            // Rows mix both variants: two TMOCheckbox, two TMOCheckboxSmall without a link, and
            // two with the same link. All three shapes appear one after another in a single list.
            TMOCheckbox(
                label = "Vancouver",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it },
                modifier = Modifier.fillMaxWidth()
            )
            TMOCheckbox(
                label = "Bellevue",
                checked = checkedState2,
                onCheckedChange = { checkedState2 = it },
                modifier = Modifier.fillMaxWidth()
            )
            TMOCheckboxSmall(
                label = "New York",
                checked = checkedState3,
                onCheckedChange = { checkedState3 = it },
                modifier = Modifier.fillMaxWidth(),
                link = null
            )
            TMOCheckboxSmall(
                label = "Los Angeles",
                checked = checkedState4,
                onCheckedChange = { checkedState4 = it },
                modifier = Modifier.fillMaxWidth(),
                link = null
            )
            // From here on the rows carry a link, built the same way as in the third scenario.
            TMOCheckboxSmall(
                label = "Paris",
                checked = checkedState5,
                onCheckedChange = { checkedState5 = it },
                modifier = Modifier.fillMaxWidth(),
                link = TMOCheckboxLink(
                    "Terms and Conditions",
                    "https://www.example.com"
                )
            )
            TMOCheckboxSmall(
                label = "London",
                checked = checkedState6,
                onCheckedChange = { checkedState6 = it },
                modifier = Modifier.fillMaxWidth(),
                link = TMOCheckboxLink(
                    "Terms and Conditions",
                    "https://www.example.com"
                )
            )
        }
    }
}
