/*
 * Renders a read-only select field: a text field showing the current selection with a chevron, a
 * dropdown menu anchored to it, and supporting or error text below. Whether the menu is open lives
 * in one remembered boolean that the box's expand callback, the Enter and spacebar handlers and
 * the menu's dismiss handler all work on, and the chevron icon and test tag are recomputed from it
 * on each recomposition. The field never changes its own value, so the caller owns the selection
 * and must pass the chosen option back through selectedOption after onSelected reports an index.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.enterClickInteraction
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults

/**
 * TMOSelect is a composable dropdown field that allows the user to select an option from a list.
 * Contains a built in Semantics that supports supporting text and error messages. It also supports keyboard navigation.
 *
 * @param label - String value representing the label. Required.
 * @param options - List of strings representing the options for the dropdown. Required.
 * @param modifier - Modifier to apply to the container for outside consumer styling.
 * @param selectedOption - String value representing the currently selected option. Required.
 * @param onSelected - Callback for when an option is selected. It will receive the index of the selected option. Required.
 * @param enabled - Boolean value representing if the select field is enabled. Default is true.
 * @param labelContentDescription - String value representing the content description of the label. Default is null.
 * @param supportingText - String value representing the supporting text. Default is null.
 * @param errorMessage - String value representing the error message. Default is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TMOSelectField(
    label: String,
    options: List<String>,
    selectedOption: String?,
    onSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    labelContentDescription: String? = null,
    supportingText: String? = null,
    errorMessage: String? = null
) {
    // Starts closed, and every handler below is given this same state object.
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val chevronIcon = remember { mutableStateOf(TMOIcon.CARET_DOWN) }
    val chevronTestTag = remember { mutableStateOf("ChevronDownIcon") }

    // These assignments run on every recomposition, so the icon and test tag always follow
    // expanded, and the initial values above only need to match the closed state; for example,
    // expanded true gives CARET_UP and "ChevronUpIcon".
    chevronIcon.value = if (expanded.value) TMOIcon.CARET_UP else TMOIcon.CARET_DOWN
    chevronTestTag.value = if (expanded.value) "ChevronUpIcon" else "ChevronDownIcon"

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box requests a toggle when its anchor is clicked, and the request is ignored while
        // enabled is false, so a disabled field never opens from a tap.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = {
                if (enabled) {
                    expanded.value = !expanded.value
                }
            },
            modifier = Modifier
        ) {

            //determine the content description
            val labelDesc = labelContentDescription ?: label
            val errorDesc = errorMessage ?: ""
            val supportingDesc = supportingText ?: ""

            // The field's accessibility label joins the label (or its override), the error and the
            // supporting text with single spaces, so missing parts leave extra spaces: label
            // "Label", errorMessage "Bad" and no supporting text give "Label Bad ".
            val combinedDesc = "$labelDesc $errorDesc $supportingDesc"

            // menuAnchor makes this field the anchor that the box positions the menu against. The
            // Enter and spacebar handlers are remembered with the expanded state object as their
            // key, so they are built once and reused while that object stays the same. readOnly
            // keeps the user from typing, and a null selection shows as an empty field.
            TMOInputFieldContent(
                value = selectedOption ?: "",
                onValueChange = TMOSelectTMOSelectFieldClosure1x2x4,
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
                    .enterClickInteraction(
                        enabled = enabled,
                        onClick = remember(expanded) { TMOSelectTMOSelectFieldClosure1x2x1x1(expanded) }
                    )
                    .spacebarClickInteraction(
                        enabled = enabled,
                        onClick = remember(expanded) { TMOSelectTMOSelectFieldClosure1x2x2x1(expanded) }
                    ),
                label = label,
                labelContentDescription = combinedDesc,
                enabled = enabled,
                // the error text itself is shown by SupportingText below the field
                errorMessage = if (errorMessage != null) "" else null,
                readOnly = true,
                trailingIcon = { TMOSelectTMOSelectFieldClosure1x2x5(chevronIcon, chevronTestTag)() }
            )

            // The menu reads the same expanded flag as the box, so any handler that changes it
            // also shows or hides the menu. Its content builder receives the options, the box
            // scope, enabled, onSelected and the expanded state.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember(expanded) { TMOSelectTMOSelectFieldClosure1x2x6x1(expanded) },
                modifier = Modifier
                    .background(
                        TMOTheme.colors.fill.inputPrimary
                    ),
                content = { TMOSelectTMOSelectFieldClosure1x2x7(options, this@ExposedDropdownMenuBox, enabled, onSelected, expanded)(this) }
            )
        }
        // The text below the field is inset by the theme's size16 spacing on both sides and by
        // size8 above, with no bottom padding.
        val startPadding = TMOTheme.spacing.size16
        val topPadding = TMOTheme.spacing.size8
        val endPadding = TMOTheme.spacing.size16
        val bottomPadding = 0.dp

        // clearAndSetSemantics drops the semantics of the supporting and error text and keeps only
        // what the given block sets, because both texts are already part of the field's combined
        // description.
        TMOInputFieldDefaults.SupportingText(
            modifier = Modifier
                .padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding)
                .clearAndSetSemantics(TMOSelectTMOSelectFieldClosure1x3),
            supportingText = supportingText,
            errorMessage = errorMessage
        )
    }
}

/**
 * Each preview renders once for every value that PreviewStyle provides. This one has nothing
 * selected and uses all defaults, so the field starts empty.
 */
@Preview(group = "Input: Select Field", name = "Select Field Scenario 1")
@Composable
fun TMOSelectFieldPreviewScenario1(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // remember keeps the preview's selection across recompositions, so a picked option stays
    // shown.
    val selectedOption: MutableState<String?> = remember { mutableStateOf(null) }
    PreviewTheme(
        style = style
    ) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption.value,
            onSelected = TMOSelectTMOSelectFieldPreviewScenario1Closure1x1(options, selectedOption)
        )
    }
}

@Preview(group = "Input: Select Field", name = "Select Field Scenario 2")
@Composable
fun TMOSelectFieldPreviewScenario2(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Starts on the second option and shows supporting text under the field.
    val selectedOption: MutableState<String?> = remember { mutableStateOf(options[1]) }
    PreviewTheme(
        style = style
    ) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption.value,
            onSelected = TMOSelectTMOSelectFieldPreviewScenario2Closure1x1(options, selectedOption),
            supportingText = "Here is some supporting text"
        )
    }
}

@Preview(group = "Input: Select Field", name = "Select Field Scenario 3")
@Composable
fun TMOSelectFieldPreviewScenario3(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Starts on the first option with an error; the field gets only an empty error string, and the
    // message text appears below it.
    val selectedOption: MutableState<String?> = remember { mutableStateOf(options[0]) }
    PreviewTheme(
        style = style
    ) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption.value,
            onSelected = TMOSelectTMOSelectFieldPreviewScenario3Closure1x1(options, selectedOption),
            errorMessage = "Here is an error message"
        )
    }
}

@Preview(group = "Input: Select Field", name = "Select Field Scenario 4")
@Composable
fun TMOSelectFieldPreviewScenario4(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Long supporting text and a long error together check how both wrap below the field.
    val selectedOption: MutableState<String?> = remember { mutableStateOf(options[0]) }
    PreviewTheme(
        style = style
    ) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption.value,
            onSelected = TMOSelectTMOSelectFieldPreviewScenario4Closure1x1(options, selectedOption),
            supportingText = "Here is a looooooonggggg multi-line supporting text that " +
                "should wrap to the next line",
            errorMessage = "Here is a looooooonggggg multi-line error message that " +
                "should wrap to the next line"
        )
    }
}

@Preview(group = "Input: Select Field", name = "Select Field Scenario 5")
@Composable
fun TMOSelectFieldPreviewScenario5(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) {
    // Disabled, with a single empty option and no selection, so the field is blank and taps do not
    // open the menu.
    val options = listOf("")
    val selectedOption: MutableState<String?> = remember { mutableStateOf(null) }
    PreviewTheme(
        style = style
    ) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption.value,
            onSelected = TMOSelectTMOSelectFieldPreviewScenario5Closure1x1(options, selectedOption),
            enabled = false
        )
    }
}

@Preview(group = "Input: Select Field", name = "Select Field Scenario 6")
@Composable
fun TMOSelectFieldPreviewScenario6(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Disabled while showing the third option as the selection.
    val selectedOption: MutableState<String?> = remember { mutableStateOf(options[2]) }
    PreviewTheme(
        style = style
    ) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption.value,
            onSelected = TMOSelectTMOSelectFieldPreviewScenario6Closure1x1(options, selectedOption),
            enabled = false
        )
    }
}

@Preview(group = "Input: Select Field", name = "Select Field Scenario 7")
@Composable
fun TMOSelectFieldPreviewScenario7(
    @PreviewParameter(provider = PreviewStyle::class)
    style: PreviewStyle
) {
    PreviewTheme(
        style = style
    ) {
        // These locals are declared first and each is assigned exactly once below, which Kotlin
        // allows for val.
        val label: String
        val options: List<String>
        val selected: MutableState<String?>
        val enabled: Boolean
        val labelContentDescription: String?
        val supportingText: String?
        val errorMessage: String?
        selected = remember { mutableStateOf(null) }
        enabled = false
        options = listOf("This is a long option", "This is another long option", "This is a third long option")
        label = "Select something"
        // With this override, the combined description becomes "Select Error message Select an
        // option" and no longer starts with the label text.
        labelContentDescription = "Select"

        supportingText = "Select an option"
        errorMessage = "Error message"

        // This preview updates the selection inline by indexing options with the reported index;
        // because enabled is false, the menu cannot be opened by tapping.
        TMOSelectField(
            label = label,
            options = options,
            selectedOption = selected.value,
            onSelected = { selected.value = options[it] },
            enabled = enabled,
            labelContentDescription = labelContentDescription,
            errorMessage = errorMessage,
            supportingText = supportingText
        )
    }
}
