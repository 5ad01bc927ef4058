/*
 * Renders a password input by handing the caller's text and callbacks to TMOInputFieldContent,
 * adding password keyboard settings, masking and a trailing button that shows or hides the text.
 * The caller owns the text and gets each edit through onValueChange. The field owns only the
 * visibility flag, which the masking, the icon and the button's content description all read, so
 * one click flips all three together. The preview functions below render the field under each
 * PreviewStyle with supporting text, errors, a disabled state and IME options. A private helper at
 * the end supplies the default keyboard options.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.input.TMOFieldAction
import com.valsaro.core.designsystem.view.input.TMOFieldActionButton
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent

/**
 * Password field
 *
 * Text fields let users enter and edit text.
 *
 * @param label Restate the modifier descriptive text to always be associated with the field
 * @param value The input text to be shown in the text field
 * @param onValueChange The callback that is triggered when the input service updates the values
 * inside the text field. An updated text comes as a parameter of the callback
 * @param modifier Optional modifier for the component
 * @param labelContentDescription Optional content description for the label field
 * @param enabled Indicates whether the input field is enabled or not
 * @param supportingText Optional text indicating additional informational content
 * @param errorMessage Optional error message text
 * @param keyboardOptions Software keyboard options that contain configuration such
 * as [KeyboardType] and [ImeAction]
 * @param keyboardActions Listener for triggered actions.
 *
 */
@Composable
fun TMOPasswordField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    supportingText: String? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = createPasswordKeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Starts as false, so text is masked on first show. rememberSaveable keeps the choice when the
    // activity is recreated, for example on rotation. The flag is not a parameter, so callers
    // cannot set or read it.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }

    // The copy always forces no capitalization, no autocorrect and the Password keyboard type,
    // even over caller-supplied options, so only other settings such as imeAction pass through.
    // For example, Scenario 4's KeyboardOptions(imeAction = Done) still gets a Password keyboard.
    // With the flag false the text is masked and the icon is VISIBILITY_ON_OUTLINED with the
    // "show" description. A click flips the flag, and the recomposition shows plain text,
    // VISIBILITY_OFF_OUTLINED and the "hide" description. The button gets the same enabled value,
    // so a disabled field cannot be unmasked.
    TMOInputFieldContent(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        labelContentDescription = labelContentDescription,
        enabled = enabled,
        supportingText = supportingText,
        errorMessage = errorMessage,
        keyboardOptions = keyboardOptions.copy(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password
        ),
        keyboardActions = keyboardActions,
        visualTransformation =
        if (passwordVisible) VisualTransformation.None
        else PasswordVisualTransformation(),
        trailingIcon = {
            TMOFieldActionButton(
                TMOFieldAction(
                    icon =
                    if (passwordVisible) TMOIcon.VISIBILITY_OFF_OUTLINED
                    else TMOIcon.VISIBILITY_ON_OUTLINED,
                    contentDescription = stringResource(
                        if (passwordVisible) R.string.tdds_content_description_password_visibility_hide
                        else R.string.tdds_content_description_password_visibility_show
                    ),
                    onClick = { passwordVisible = !passwordVisible }
                ),
                enabled = enabled
            )
        }
    )
}

/**
 * Each preview takes a PreviewStyle from its provider, so the tooling renders one version per
 * style the provider yields.
 */
@Preview(
    name = "Password Field Scenario 1",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // The preview holds the text itself, because TMOPasswordField stores none and only reports
    // edits. Without this state, typing in interactive preview would change nothing.
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // KeyboardActions(onDone = {}) replaces the default actions, so pressing Done runs an
        // empty handler.
        TMOPasswordField(
            label = "Password",
            value = value,
            onValueChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = KeyboardActions(onDone = {})
        )
    }
}

@Preview(
    name = "Password Field Scenario 2",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // Shows supporting text and an error message at the same time, so both can be checked in
        // one layout.
        TMOPasswordField(
            label = "Password",
            value = value,
            onValueChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
            supportingText = "passwords are case sensitive and must match the format of account password exactly",
            errorMessage = "Persistent Error"
        )
    }
}

@Preview(
    name = "Password Field Scenario 3",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    // A non-empty starting value shows the masked dots before any typing, and the toggle can be
    // tried on it.
    var value by remember { mutableStateOf("Example-Pass") }

    PreviewTheme(style = style) {
        //This sample code will show the field when passwords is set
        TMOPasswordField(
            label = "Password",
            value = value,
            onValueChange = { value = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(
    name = "Password Field Scenario 4",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    var value by remember { mutableStateOf("") }

    // Sets a separate label content description, which differs from the visible label, along with
    // supporting text.
    PreviewTheme(style = style) {
        //This sample code will show how supportingText is displayed
        TMOPasswordField(
            label = "Password",
            value = value,
            onValueChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
            labelContentDescription = "Password Required",
            supportingText = "This password field has supporting text",
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )
    }
}

@Preview(
    name = "Password Field Scenario 5",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario5(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    var value by remember { mutableStateOf("") }

    // The error follows the text. An empty value gives the "cannot be empty" message, exactly
    // "password" gives null so no error shows, and any other text such as "abc" gives the
    // instruction message.
    PreviewTheme(style = style) {
        //This sample code will show how errorMessage is displayed
        TMOPasswordField(
            label = "Password",
            value = value,
            onValueChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
            errorMessage = if (value.isEmpty()) "Your password cannot be empty"
            else if (value == "password") null
            else "Type \"password\" to remove error"
        )
    }
}

@Preview(
    name = "Password Field Scenario 6",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario6(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // A long error that never changes, for checking how lengthy error text is laid out under
        // the field.
        TMOPasswordField(
            label = "Password",
            value = value,
            onValueChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
            errorMessage = "This error message is here to stay. You can not get rid of this no matter how hard you try as long as you don't try too hard"
        )
    }
}

@Preview(
    name = "Password Field Scenario 7",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario7(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        // Disabled with a fixed empty value and a no-op onValueChange, so nothing typed is kept.
        // The visibility button is disabled as well.
        TMOPasswordField(
            label = "Light",
            value = "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false
        )
    }
}

@Preview(
    name = "Password Field Scenario 8",
    group = "Input: Password Field"
)
@Composable
fun TMOPasswordFieldPreviewScenario8(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        // Disabled state combined with supporting text and an error, to show how both render while
        // the field cannot be used.
        TMOPasswordField(
            label = "Light",
            value = "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            supportingText = "passwords are case sensitive and must match the format of account password exactly",
            errorMessage = "Persistent Error"
        )
    }
}


/**
 * Default for the keyboardOptions parameter, evaluated on each call that omits it.
 * TMOPasswordField overwrites capitalization, autocorrect and keyboard type through copy anyway,
 * so imeAction Done is the setting from here that takes effect.
 */
private fun createPasswordKeyboardOptions(): KeyboardOptions = KeyboardOptions(
    capitalization = KeyboardCapitalization.None,
    autoCorrect = false,
    keyboardType = KeyboardType.Password,
    imeAction = ImeAction.Done
)
