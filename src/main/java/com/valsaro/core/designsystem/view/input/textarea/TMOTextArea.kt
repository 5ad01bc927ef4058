/*
 * Renders a multi-line Compose text input that the caller fully controls through a plain String,
 * layered on TMOOutlinedTextField. The composable keeps its own TextFieldValue so cursor,
 * selection and IME composition survive recomposition, while the text always comes from the
 * caller. It calls the caller's callback only when the text actually changes. The field is
 * decorated by StaticLabelDecoration with label, outline, placeholder and supporting slots. An
 * overload without a counter delegates to the main version, and a replaced signature is kept at
 * ERROR deprecation. Previews and two small helpers, a counter text and an eyebrow label, follow.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.valsaro.core.designsystem.ExperimentalTMOApi
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOOutlinedTextField
import com.valsaro.core.designsystem.view.input.TMOValidationSettings
import com.valsaro.core.designsystem.view.input.inputFieldLabelBackground
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * The minimum height of the textarea.
 */
internal val TextAreaMinHeight = 142.dp

/**
 * Text area input field.
 *
 * [TMOTextArea] is initialized from [value] and calls [onValueChange] after user changes.
 * This allows the [TMOTextArea] to be fully controlled by the calling composable.
 *
 * @param modifier Modifier for other possible customization such as a TextArea needed to fill the screen.
 * @param label The eyebrow label of the textarea.
 * @param value The TextField value as String to initialize.
 * @param placeholderText The placeholder text when the input field is empty.
 * @param current The number of characters currently in textarea
 * @param limit The total number of characters the textarea can hold
 * @param supportingText The supporting text under the textarea.
 * @param errorMessage The error text under the textarea. This can be null when there is no error.
 * @param labelContentDescription The label content description for accessibility for screen readers.
 * @param enabled Controls the enabled state of the TextArea. When `false`, this component will not respond to user input and be styled from theme
 * @param readOnly Controls whether this component can be written to and retains focus or not. When `false`, this component will prevent the user from changing value
 * @param keyboardOptions Sets reusable presets for [KeyboardOptions] based on text field type. By default is [KeyboardOptions.Default].
 * @param keyboardActions Sets actions for specific [ImeAction] keys that are taken when pressed.
 * @param visualTransformation Transforms the visual representation of the input [value].
 * @param onValueChange Called when the input changes.
 */
@Composable
fun TMOTextArea(
    label: String,
    value: String,
    current: Int,
    limit: Int,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    supportingText: String? = null,
    errorMessage: String? = null,
    labelContentDescription: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Keeps selection and composition while the text itself always comes from [value].
    var tmoTextAreaValue by remember { mutableStateOf(TextFieldValue(value)) }
    // Takes selection and composition from the internal state but the text from [value], so a
    // caller that rewrites or trims the text wins. TextFieldValue keeps the selection inside the
    // new text bounds: if the internal text is "hello" with the cursor at 5 and the caller passes
    // "hi", the cursor becomes 2.
    val textFieldValue = tmoTextAreaValue.copy(text = value)
    // SideEffect runs after a successful composition. It copies the adjusted selection or
    // composition back only when one of them differs, so the state is not rewritten on every
    // recomposition, which would trigger recomposition again.
    SideEffect {
        if (textFieldValue.selection != tmoTextAreaValue.selection ||
            textFieldValue.composition != tmoTextAreaValue.composition
        ) {
            tmoTextAreaValue = textFieldValue
        }
    }
    // Keyed on [value], so this resets to the caller's text whenever the caller passes a new
    // string. It lets the change handler skip events where only the cursor or selection moved. For
    // example, with "abc" stored, moving the cursor sends no callback, but typing "abcd" does.
    var lastUpdate by remember(value) { mutableStateOf(value) }

    // The same interaction source is handed to the text field below, so focus changes made there
    // drive the placeholder decision in the decoration box.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()

    // Only null means "no error", so an empty errorMessage string still counts as an error.
    val hasError = errorMessage != null

    // Starts as Rect.Zero and is passed to both the label slot and the outline slot. Both
    // therefore work from the same MutableState, and a change to it recomposes its readers.
    val labelRect = remember { mutableStateOf(Rect.Zero) }

    // The full TextFieldValue is always stored first, so selection changes are kept even when no
    // text callback fires.
    TMOOutlinedTextField(
        value = textFieldValue,
        onValueChange = { newValue ->
            tmoTextAreaValue = newValue
            val newValueString = newValue.text
            if (lastUpdate != newValueString) {
                // Records the new text before notifying the caller, so later events carrying the
                // same text, such as selection-only updates, do not call [onValueChange] again
                // until the text changes.
                lastUpdate = newValueString
                onValueChange(newValue.text)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                // The error semantics property is set only when a message exists, so accessibility
                // services report an error state only in that case.
                if (errorMessage != null) {
                    this.error(errorMessage)
                }
            },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = TMOTheme.types.bodyLgNormal,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        interactionSource = interactionSource
    ) { innerTextField ->
        val transformedText = remember(value, visualTransformation) {
            // The placeholder decision uses the transformed text, not the raw value. A
            // transformation that produces visible characters for an empty input therefore hides
            // the placeholder. The result is remembered per value and transformation to avoid
            // re-running the filter on each recomposition.
            visualTransformation.filter(AnnotatedString(value))
        }.text.text
        val isEmpty = transformedText.isEmpty()
        // The placeholder only shows while the field is unfocused and empty.
        val showPlaceholder = !focused && isEmpty
        // The four slot lambdas go in order: label, outline, inner field with placeholder, and
        // supporting area. The supporting area receives supportingText, errorMessage, current and
        // limit. The box is at least TextAreaMinHeight (142.dp) tall, with 12 vertical and 16
        // horizontal spacing tokens as content padding.
        StaticLabelDecoration(
            { TMOTextAreaTMOTextAreaClosure6x1(labelContentDescription, 0, label, enabled, labelRect, 0)() },
            { TMOTextAreaTMOTextAreaClosure6x2(labelRect, enabled, interactionSource, isEmpty, hasError, 0)() },
            { TMOTextAreaTMOTextAreaClosure6x3(innerTextField, 0, showPlaceholder, placeholderText, enabled, 0)() },
            { TMOTextAreaTMOTextAreaClosure6x4(supportingText, errorMessage, 0, 0, current, limit)() },
            TextAreaMinHeight,
            contentPadding = PaddingValues(
                vertical = TMOTheme.spacing.size12,
                horizontal = TMOTheme.spacing.size16
            )
        )
    }
}

/**
 * With DeprecationLevel.ERROR, any call to this signature fails to compile. The ReplaceWith
 * mapping turns isEnabled into enabled and onTextChange into onValueChange. validationSettings,
 * isSingleLine, maxLines and maxCharacterCount have no counterpart in the replacement.
 */
@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "TMOTextArea parameters have been updated. Please use the new parameters.",
    replaceWith = ReplaceWith(
        "TMOTextArea(" +
            "modifier = modifier, " +
            "label = label, " +
            "value = value, " +
            "enabled = isEnabled, " +
            "supportingText = supportingText, " +
            "keyboardOptions = keyboardOptions, " +
            "keyboardActions = keyboardActions, " +
            "onValueChange = onTextChange" +
            ")"
    )
)
@ExperimentalTMOApi
@Composable
fun TMOTextArea(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    validationSettings: TMOValidationSettings? = null,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    isSingleLine: Boolean = true,
    maxLines: Int = 3,
    maxCharacterCount: Int = 500,
    isEnabled: Boolean = true,
    onTextChange: ((String) -> Unit)? = TMOTextAreaTMOTextAreaClosure
) { }

/**
 * Variant without [current] and [limit]; both are passed on as -1.
 */
@Composable
fun TMOTextArea(
    label: String,
    value: String,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    supportingText: String? = null,
    errorMessage: String? = null,
    labelContentDescription: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Arguments are passed by position, so current and limit, the third and fourth, must stay in
    // that order in the main signature. Reordering the main parameters would silently feed the
    // wrong values here.
    TMOTextArea(
        label,
        value,
        -1,
        -1,
        placeholderText,
        onValueChange,
        modifier,
        readOnly,
        enabled,
        supportingText,
        errorMessage,
        labelContentDescription,
        keyboardOptions,
        keyboardActions,
        visualTransformation
    )
}

/**
 * Each preview keeps its own remembered String state and hands it to the closure passed as
 * onValueChange. This scenario shows a counter where current is recomputed from value.length on
 * each recomposition, against a limit of 10000.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 1")
@Composable
fun TMOTextAreaScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Share Feedback",
            value = value,
            current = value.length,
            limit = 10000,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario1Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Uses the counter-less overload, so current and limit reach the main composable as -1.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 2")
@Composable
fun TMOTextAreaScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Share Feedback",
            value = value,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario2Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * errorMessage is a constant here, so the error stays visible whatever is typed, alongside the
 * supporting text.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 3")
@Composable
fun TMOTextAreaScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Share Feedback",
            value = value,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario3Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth(),
            supportingText = "Optional comments to help us improve our user experience",
            errorMessage = "Persistent Error Message"
        )
    }
}

/**
 * Supplies labelContentDescription so screen readers get a description distinct from the visible
 * "Comments*" label.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 4")
@Composable
fun TMOTextAreaScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Comments*",
            value = value,
            placeholderText = "What did you like or dislike about the app?",
            onValueChange = TMOTextAreaTMOTextAreaScenario4Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth(),
            supportingText = "Optional comments to help us improve our user experience",
            errorMessage = "Persistent Error Message",
            labelContentDescription = "Comments required"
        )
    }
}

/**
 * Starts with prefilled text, so the counter opens at that text's length rather than 0.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 5")
@Composable
fun TMOTextAreaScenario5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("The Magenta Giant is one of the most awe-inspiring celestial bodies you'll ever encounter. With a radiant magenta hue, this massive star stands out in the vast expanse of space.")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Share Feedback",
            value = value,
            current = value.length,
            limit = 10000,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario5Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The error message is derived from the current value. Once the user edits the text away from the
 * exact trigger string, the next recomposition passes null and the error disappears. The long
 * label exercises a wrapping eyebrow label.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 6")
@Composable
fun TMOTextAreaScenario6(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("This will provide an error")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "This is a multiline label that is serving as an example for long eyebrow labels",
            value = value,
            current = value.length,
            limit = 1000,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario6Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth(),
            errorMessage = if (value == "This will provide an error") "This error message only appears if the value of the text area is 'This will provide an error' If the value is not 'This will provide an error' the error message should disappear" else null
        )
    }
}

/**
 * The starting text is longer than 10 characters, so the error shows immediately. Deleting down to
 * exactly 10 characters makes value.length > 10 false and clears it.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 7")
@Composable
fun TMOTextAreaScenario7(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("This is over the limit! Delete some characters to get under the limit")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Share Feedback",
            value = value,
            current = value.length,
            limit = 10,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario7Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth(),
            supportingText = "Support Text",
            errorMessage = if (value.length > 10) "You are over the max length" else null
        )
    }
}

/**
 * Combines a disabled field with a non-null error to preview how the two states look together.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 8")
@Composable
fun TMOTextAreaScenario8(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Share Feedback",
            value = value,
            current = value.length,
            limit = 500,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario8Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth(),
            errorMessage = "Disabled error",
            enabled = false
        )
    }
}

/**
 * Disabled state with a two-line label, supporting text, an error and long prefilled text, all at
 * once.
 */
@Preview(group = "Input: Text Area", name = "Text Area Scenario 9")
@Composable
fun TMOTextAreaScenario9(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    val valueState = remember {
        mutableStateOf("The Magenta Giant is one of the most awe-inspiring celestial bodies you'll ever encounter. With a radiant magenta hue, this massive star stands out in the vast expanse of space.")
    }
    val value by valueState

    PreviewTheme(style = style) {
        TMOTextArea(
            label = "Share Feedback. This will be a longer label to see what happens when we have two lines.",
            value = value,
            current = value.length,
            limit = 500,
            placeholderText = "Please do not include any personal information in your response",
            onValueChange = TMOTextAreaTMOTextAreaScenario9Closure1x1x1(valueState),
            modifier = Modifier.fillMaxWidth(),
            supportingText = "Support Text",
            errorMessage = "Persistent error message",
            enabled = false
        )
    }
}

/**
 * Formats the two numbers as "current/limit" without clamping or validation. For example, 12 and
 * 500 give "12/500", and 15 and 10 give "15/10".
 */
@Composable
internal fun CharacterCounter(
    current: Int,
    limit: Int,
    modifier: Modifier = Modifier
) {
    Text(
        text = "$current/$limit",
        color = TMOTheme.colors.text.supportPrimary,
        style = TMOTheme.types.bodySmNormal,
        modifier = modifier.padding(top = TMOTheme.spacing.size8)
    )
}

/**
 * Draws the label text on the input fill color and reports its layout bounds through
 * [onTextPlaced]. onPlaced fires on each placement, so the callback receives fresh bounds whenever
 * the label moves or resizes. The Rect is relative to the parent layout.
 */
@Composable
internal fun EyebrowLabel(
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onTextPlaced: (Rect) -> Unit = TMOTextAreaEyebrowLabelClosure
) {
    // Label and background colors depend only on enabled, so an error state does not change the
    // label's colors.
    val textColor = if (enabled) TMOTheme.colors.text.labelPrimary else TMOTheme.colors.text.labelDisabled
    val backgroundColor = if (enabled) TMOTheme.colors.fill.inputPrimary else TMOTheme.colors.fill.inputDisabled
    Box(
        modifier = modifier
            .padding(horizontal = TMOTheme.spacing.size12)
            .inputFieldLabelBackground(backgroundColor)
            .onPlaced {
                onTextPlaced(
                    Rect(
                        offset = it.positionInParent(),
                        size = it.size.toSize()
                    )
                )
            }
    ) {
        // The inner 4-spacing horizontal padding keeps the background extending slightly past the
        // text on each side.
        Text(
            text = label,
            color = textColor,
            style = TMOTheme.types.bodySmNormal,
            modifier = Modifier.padding(horizontal = TMOTheme.spacing.size4)
        )
    }
}
