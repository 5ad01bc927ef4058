/*
 * Wraps ValidatedTextField in a focusable column that scrolls itself into view, and routes Tab
 * presses to the next focusable field. The field's text and error message come from an optional
 * TextFieldState, and edits and validation go back through caller callbacks. The error-focus flag
 * and gaining focus each start work on the given coroutine scope. A separate regex check returns
 * an error string for unacceptable address-name input, or null when it passes.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import android.view.KeyEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.designsystem.theme.TMOTheme

import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

const val TEXT_FIELD_SIZE_LIMIT_40 = 40

@ExperimentalFoundationApi
@Composable
@Suppress("LongMethod")
fun ExposedTMOTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textFieldState: TextFieldState? = null,
    onValueChange: (String) -> Unit,
    validateField: () -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    scope: CoroutineScope = rememberCoroutineScope(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    innerTopPadding: Dp = TMOTheme.spacing.size12
) {
    // Runs on every recomposition, so the state is logged each time the field redraws.
    TmoLog.d("AddressTestState", textFieldState.toString())
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusManager = LocalFocusManager.current
    // A null state counts as false, so fields without state never request error focus.
    val onErrorFocus = textFieldState?.onErrorFocusRequest == true

    // Keyed on the flag, so the effect restarts only when the flag changes; a flag that stays true
    // across recompositions launches once.
    LaunchedEffect(onErrorFocus) {
        if (onErrorFocus) {
            // Launched on the passed scope rather than the effect's own coroutine, so the job is
            // not cancelled when the flag flips back and the effect restarts.
            scope.launch(
                block = ExposedTMOTextFieldExposedTMOTextFieldClosure2x1(bringIntoViewRequester, focusRequester)
            )
        }
    }

    Column(
        modifier = modifier
            .onPreviewKeyEvent {
                // Tab key press moves focus to the next field
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB &&
                    it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {
                    // Only the key-down event moves focus, so one Tab press advances exactly one
                    // field.
                    focusManager.moveFocus(FocusDirection.Next)
                    // Returning true consumes the Tab so the inner text field never receives it as
                    // input; every other key returns false and passes through.
                    return@onPreviewKeyEvent true
                }
                return@onPreviewKeyEvent false
            }
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                // onFocusEvent also fires on focus loss and other state changes; only gaining
                // focus launches work.
                if (it.isFocused) {
                    scope.launch(
                        block = ExposedTMOTextFieldExposedTMOTextFieldClosure4x1(bringIntoViewRequester)
                    )
                }
            }
            .focusRequester(focusRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no state, the field shows empty text and an empty message.
        ValidatedTextField(
            label = label,
            value = textFieldState?.text ?: "",
            onValueChange = onValueChange,
            validateField = validateField,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = innerTopPadding),
            messageValue = textFieldState?.errorMsg ?: "",
            keyboardOptions = keyboardOptions,
            singleLine = true,
            textStyle = MaterialTheme.typography.bodyLarge,
            isEnabled = enabled,
            isReadOnly = readOnly,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation
        )
    }
}

fun validateAddressName(value: String, errorText: String): String? {
    // Accepts only '#', '.', digits, ASCII letters, whitespace, commas and hyphens.
    val nameRegex = Pattern.compile("^[#.0-9a-zA-Z\\s,-]+$")
    // Empty input always fails. Example: "12 Main St." matches and returns null, while "Apt@5"
    // fails on '@' and returns errorText.
    return if (value.isNotEmpty() && nameRegex.matcher(value).matches()) {
        null
    } else {
        errorText
    }
}
