/*
 * Offers a text input that forwards all of its arguments to TMOInputFieldContent, and adds a set
 * of previews that render it in different states. The nullable keyboard options, keyboard actions
 * and visual transformation arguments fall back to their library defaults when null, so callers
 * may pass null safely and TMOInputFieldContent always gets a non-null value. The caller owns the
 * field's text: TMOTextField keeps no state, so the value only changes when onValueChange writes
 * the new text back into the state that feeds value. Each preview follows this pattern and wraps
 * the field in PreviewTheme with a style supplied by the PreviewStyle parameter provider.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent

/**
 * # [ TMOTextField ]
 *
 * ## Usage:
 *
 * The TMOTextField can be used by passing the required parameters
 * @param label 'String' to be displayed when no value is present on the field
 * @param value 'String' and has to be tracked manually.
 * @param onValueChange 'Function' to be invoked when the field value is modified
 * @param modifier [Modifier], please note if the modifier will be controlling the width of the
 * TMOTextField
 * @param labelContentDescription 'String' to be used as the talk back identifier
 * @param enabled sets the 'enabled' and 'disabled' states of the input field
 * @param supportingText 'String' Persistent helper text to show
 * @param errorMessage 'String' Persistent error state message text to show
 * @param keyboardOptions [KeyboardOptions]
 * @param keyboardActions [KeyboardActions]
 * @param visualTransformation [VisualTransformation]
 *
 */
@Composable
fun TMOTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    supportingText: String? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = KeyboardActions.Default,
    visualTransformation: VisualTransformation? = VisualTransformation.None
) = TMOInputFieldContent(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    label = label,
    labelContentDescription = labelContentDescription,
    enabled = enabled,
    supportingText = supportingText,
    errorMessage = errorMessage,
    keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
    keyboardActions = keyboardActions ?: KeyboardActions.Default,
    visualTransformation = visualTransformation ?: VisualTransformation.None
)

/**
 * Renders one preview for each style the PreviewStyle provider yields. It passes its own
 * KeyboardActions with an empty onDone, and the null-coalescing in TMOTextField leaves it
 * unchanged.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 1")
@Composable
fun TMOTextFieldPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // The text lives in remembered state so it survives recomposition; the onValueChange lambda
    // below writes into it, and that write is what makes typed characters appear.
    var value1 by remember { mutableStateOf("") }
    // PreviewTheme receives the style first so the field is drawn with the theme under test.
    PreviewTheme(
        style = style
    ) {

        // Basic Text field
        TMOTextField(
            label = "Username",
            value = value1,
            onValueChange = { newValue -> value1 = newValue },
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = KeyboardActions(
                onDone = {}
            )
        )
    }
}

/**
 * Sets supportingText and errorMessage together to show how the field looks when both messages are
 * present at once.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 2")
@Composable
fun TMOTextFieldPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // Starts empty, and the remembered state is what lets the preview accept typing.
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {

        // Basic Text field
        TMOTextField(
            label = "Email",
            value = value1,
            onValueChange = { newValue -> value1 = newValue },
            modifier = Modifier.fillMaxWidth(),
            supportingText = "email address should be in the form of example@example.com",
            errorMessage = "Persistent error message"
        )
    }
}

/**
 * Starts with long prefilled text to show how the field handles a value wider than it.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 3")
@Composable
fun TMOTextFieldPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // The initial text is built from two string literals joined with plus, which keeps the source
    // line short. The value can still be edited, because the state is mutable.
    var value1 by remember {
        mutableStateOf(
            "Acme's 5G coverage area is bigger than " +
                "AT&T and Verizon's combined"
        )
    }
    PreviewTheme(
        style = style
    ) {
        // Basic Text field
        TMOTextField(
            label = "Name",
            value = value1,
            onValueChange = { newValue -> value1 = newValue },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Requests a numeric keyboard with a Done IME action. The supportingText here shows a sample of
 * the expected digits rather than any real validation.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 4")
@Composable
fun TMOTextFieldPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // Empty start, backed by state so that the typed digits persist across recompositions.
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // Basic Text field
        TMOTextField(
            label = "Phone Number",
            value = value1,
            onValueChange = { newValue -> value1 = newValue },
            modifier = Modifier.fillMaxWidth(),
            labelContentDescription = "Phone Number Required",
            supportingText = "1234567890",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
    }
}

/**
 * Works out errorMessage from the current value on every recomposition, so the error appears or
 * clears live as the user types.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 5")
@Composable
fun TMOTextFieldPreviewScenario5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // This state drives both the shown text and the error selection below it.
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // Basic Text field
        TMOTextField(
            label = "City",
            value = value1,
            onValueChange = { newValue -> value1 = newValue },
            modifier = Modifier.fillMaxWidth(),
            errorMessage = if (value1.isEmpty()) {
                "Your city cannot be empty"
            } else if (value1 == "city") {
                // A null errorMessage means no error is shown. The equality check is
                // case-sensitive, so typing "City" still lands on the else branch and shows the
                // hint, while only the exact text "city" clears it.
                null
            } else {
                "Type city to remove error"
            }
        )
    }
}

/**
 * The errorMessage is a fixed string, so the field stays in its error state whatever the user
 * types.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 6")
@Composable
fun TMOTextFieldPreviewScenario6(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    var value1 by remember { mutableStateOf("") }
    PreviewTheme(
        style = style
    ) {
        // Basic Text field
        TMOTextField(
            label = "Error",
            value = value1,
            onValueChange = { newValue -> value1 = newValue },
            modifier = Modifier.fillMaxWidth(),
            errorMessage = "This error message is here to stay. You can not get " +
                "rid of this no matter how hard you try as long as you don't try too hard"
        )
    }
}

/**
 * Passes a constant empty value with a no-op callback. Nothing stores the edits, so the value
 * handed to the field stays the same on every recomposition.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 7")
@Composable
fun TMOTextFieldPreviewScenario7(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // There is no remembered state in this preview, since it has nothing to keep between
    // recompositions.
    PreviewTheme(
        style = style
    ) {

        // Basic Text field
        TMOTextField(
            label = "Username",
            value = "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Uses a fixed non-empty value with a no-op callback, combined with both supporting and error
 * text, to show a read-only-like filled field with both messages.
 */
@Preview(group = "Input: Text Field", name = "Text Field Scenario 8")
@Composable
fun TMOTextFieldPreviewScenario8(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    PreviewTheme(
        style = style
    ) {
        // Basic Text field
        TMOTextField(
            label = "Email",
            value = "TestEmail",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            supportingText = "Persistent scenario message",
            errorMessage = "This error message is here to stay"
        )
    }
}
