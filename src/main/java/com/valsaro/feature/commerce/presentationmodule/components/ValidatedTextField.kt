package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.common.extension.AutofillExtensions
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent

/**
 * A single-line TMO input field whose error message comes from the caller's validation.
 *
 * @param label text shown in the field while it is empty (the floating label)
 * @param onDone runs on the keyboard's Done action, before [keyboardActions]' own onDone
 * @param errorMessage shown under the field, in the error style; null or empty shows no error
 * @param onFocusLoss runs when the field loses focus, so the caller can validate the value
 * @param autofillTypes the autofill kinds of the field; a filled value goes to [onValueChange]
 *
 * The last parameters are the names that screens written against earlier versions of this field
 * pass: [text] for value, [hint] for label, [onFocusLost] and [validateField] for onFocusLoss,
 * [errorText], [messageValue] and [error] for errorMessage.
 */
@Composable
fun ValidatedTextField(
    label: String = "",
    value: String = "",
    onValueChange: (String) -> Unit,
    onDone: () -> Unit = {},
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    onFocusLoss: () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    textStyle: TextStyle = TMOTheme.types.bodyLgStrong,
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    autofillTypes: List<AutofillType> = emptyList(),
    text: String = value,
    hint: String = label,
    onFocusLost: () -> Unit = onFocusLoss,
    validateField: () -> Unit = onFocusLost,
    errorText: String? = errorMessage,
    messageValue: String? = errorText,
    error: String? = messageValue,
) {
    @Suppress("NAME_SHADOWING") val value = text
    @Suppress("NAME_SHADOWING") val label = hint
    @Suppress("NAME_SHADOWING") val onFocusLoss = validateField
    @Suppress("NAME_SHADOWING") val errorMessage = error

    // The caller's string is the source of truth; the TextFieldValue only keeps the cursor.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }
    val textFieldValue = textFieldValueState.copy(text = value)
    var hadFocus by remember { mutableStateOf(false) }

    var fieldModifier = modifier.onFocusChanged {
        if (hadFocus && !it.isFocused) onFocusLoss()
        hadFocus = it.isFocused
    }
    if (autofillTypes.isNotEmpty()) {
        fieldModifier = with(AutofillExtensions) { fieldModifier.autofill(autofillTypes, onValueChange) }
    }

    TMOInputFieldContent(
        value = textFieldValue,
        onValueChange = {
            textFieldValueState = it
            if (it.text != value) onValueChange(it.text)
        },
        modifier = fieldModifier,
        label = label,
        enabled = isEnabled,
        // TMOInputFieldContent treats any non-null message as an error, so "" means no error.
        errorMessage = errorMessage?.takeIf { it.isNotEmpty() },
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = {
                onDone()
                keyboardActions.onDone?.invoke(this) ?: defaultKeyboardAction(ImeAction.Done)
            },
            onGo = keyboardActions.onGo,
            onNext = keyboardActions.onNext,
            onPrevious = keyboardActions.onPrevious,
            onSearch = keyboardActions.onSearch,
            onSend = keyboardActions.onSend,
        ),
        visualTransformation = visualTransformation,
        readOnly = isReadOnly,
        singleLine = singleLine,
        textStyle = textStyle,
    )
}
