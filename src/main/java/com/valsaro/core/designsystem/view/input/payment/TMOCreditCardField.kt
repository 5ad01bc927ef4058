/*
 * Wraps the shared input field as a card-number field. It forces the numeric keyboard, shows the
 * chosen card icon and an optional trailing action button, and wraps whatever visual
 * transformation the caller passes so the displayed text carries a verbatim text-to-speech
 * annotation. Two transformation factories insert display-only spaces into the digits, as 4-6-5 or
 * 4-4-4-4 groups, with offset mappings that keep the cursor aligned while the stored value stays
 * unspaced. The preview composables hold the value in remembered state and exercise icons,
 * actions, errors, keyboard options and the disabled state.
 */
package com.valsaro.core.designsystem.view.input.payment

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.view.input.TMOFieldAction
import com.valsaro.core.designsystem.view.input.TMOFieldActionButton
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent

/**
 * Every argument is forwarded to TMOInputFieldContent. The caller's keyboardOptions are copied
 * with keyboardType replaced by Number, so a passed keyboard type is overridden while fields such
 * as imeAction are kept. The visual transformation is wrapped even when it is None, so plain text
 * is annotated as well.
 */
@Composable
fun TMOCreditCardField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    cardIcon: TMOCreditCardFieldIcon = TMOCreditCardFieldIcon.OTHER,
    action: TMOFieldAction? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = TMOInputFieldContent(
    value = value,
    onValueChange = onValueChange,
    label = label,
    modifier = modifier,
    labelContentDescription = labelContentDescription,
    enabled = enabled,
    icon = cardIcon.icon,
    supportingText = supportingText,
    errorMessage = errorMessage,
    keyboardOptions = keyboardOptions.copy(
        keyboardType = KeyboardType.Number
    ),
    keyboardActions = keyboardActions,
    visualTransformation = visualTransformation.withTtsAnnotation(),
    trailingIcon = action?.let {
        {
            // This trailing-icon lambda exists only when action is non-null, and it passes the
            // field's enabled flag to the button.
            TMOFieldActionButton(it, enabled)
        }
    }
)

// Marks the transformed text as verbatim so it is read out character by character.
private fun VisualTransformation.withTtsAnnotation() =
    VisualTransformation { text ->
        this.filter(text).let { transformedText ->
            TransformedText(
                buildAnnotatedString {
                    // The annotation spans the whole transformed string, so any grouping spaces
                    // inserted by the inner transformation are inside the spoken span.
                    pushTtsAnnotation(VerbatimTtsAnnotation(transformedText.text.text))
                    append(transformedText.text.text)
                    // Closes the annotation opened above. The inner offset mapping is reused
                    // unchanged because the characters are identical and only annotated.
                    pop()
                },
                transformedText.offsetMapping
            )
        }
    }

// Groups the digits as 4-6-5 by adding a space after the 4th and 10th character.
fun creditCard15DigitTransformation() = object : VisualTransformation {
    // Copies each character and appends a space right after indices 3 and 9. For example,
    // "123456789012345" becomes "1234 567890 12345". A four-character input "1234" becomes "1234 "
    // with a trailing space, and characters past the fifteenth get no further spaces.
    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        val length = text.length
        for (i in 0 until length) {
            out += text.get(i)
            if(i in listOf(3,9)){
                out += " "
            }
        }
        // The mapping depends only on the offset, not on the text length. It stays in bounds
        // because a full group always gets its trailing space. For example, 10 original characters
        // give "1234 567890 " of length 12, and offset 10 maps to 12.
        val creditCardOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Original offsets 0 to 3 precede the first space. Offset 4 maps to 5, placing the
                // cursor after the inserted space and before the fifth digit.
                if (offset <= 3) return offset
                if (offset <= 9) return offset + 1
                return offset + 2
            }

            // Transformed offsets 4 and 5 (before and after the first space) both map to original
            // 4. Offsets 11 and 12 around the second space both map to 10.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 4) return offset
                if (offset <= 11) return offset - 1
                return offset - 2
            }
        }
        // The output is built from a plain String, so any spans on the incoming AnnotatedString
        // are dropped here.
        return TransformedText(AnnotatedString(out), creditCardOffsetTranslator)
    }
}

// Groups the digits in blocks of four by adding a space after the 4th, 8th and 12th character.
fun creditCard16DigitTransformation() = object : VisualTransformation {
    // Same construction as the 15-digit version, with spaces after indices 3, 7 and 11. For
    // example, "1234567890123456" becomes "1234 5678 9012 3456", and a 12-character input ends
    // with a trailing space.
    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        val length = text.length
        for (i in 0 until length) {
            out += text.get(i)
            if(i in listOf(3,7,11)){
                out += " "
            }
        }
        // This mapping also depends only on the offset. For example, 12 original characters give
        // length 15, and original offset 12 maps to 15, which stays in bounds.
        val creditCardOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Each completed group of four adds one space before later positions. For example,
                // original offset 8 maps to 10.
                if (offset <= 3) return offset
                if (offset <= 7) return offset + 1
                if (offset <= 11) return offset + 2
                return offset + 3
            }

            // The thresholds 4, 9 and 14 are the transformed positions just before each space. For
            // example, transformed 9 and 10 both map to original 8, and transformed 15 maps to 12.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 4) return offset
                if (offset <= 9) return offset - 1
                if (offset <= 14) return offset - 2
                return offset - 3
            }
        }
        return TransformedText(AnnotatedString(out), creditCardOffsetTranslator)
    }
}

/**
 * Each edit recomputes the icon and the transformation from the new value before storing it, so
 * the icon and the digit grouping follow the detected card type as the user types.
 */
@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 1")
@Composable
fun TMOCreditCardFieldPreviewScenario1(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    // This state is remembered across recompositions; the other two states below are remembered
    // the same way.
    var value by remember {
        mutableStateOf("")
    }
    var icon by remember {
        mutableStateOf(TMOCreditCardFieldIcon.OTHER)
    }
    var transformation by remember {
        mutableStateOf(VisualTransformation.None)
    }
    PreviewTheme(style = style) {
        // The context is read inside the theme content so that the action's Toast can use it.
        val context = LocalContext.current
        TMOCreditCardField(
            modifier = Modifier.fillMaxWidth(),
            label = "Credit Card",
            value = value,
            onValueChange = { newValue ->
                icon = newValue.getCreditCardFieldIcon()
                transformation =
                    newValue.getCreditCardFieldVisualTransformationFromIcon()
                value = newValue
            },
            cardIcon = icon,
            action = TMOFieldAction(
                icon = TMOIcon.CAMERA_OUTLINED,
                contentDescription = "Camera Action",
                onClick = {
                    Toast.makeText(
                        context,
                        "Example of a field action that only shows up when the field is enabled",
                        Toast.LENGTH_SHORT
                    ).show()
                },
            ),
            visualTransformation = transformation
        )
    }
}

/**
 * Shows keyboardActions passed through unchanged while the default keyboardOptions still get the
 * Number keyboard type.
 */
@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 2")
@Composable
fun TMOCreditCardFieldPreviewScenario2(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    var value by remember {
        mutableStateOf("")
    }
    PreviewTheme(
        style = style
    ) {
        TMOCreditCardField(
            modifier = Modifier.fillMaxWidth(),
            label = "Credit Card",
            value = value,
            onValueChange = { newValue ->
                value = newValue
            },
            keyboardActions = KeyboardActions(
                onDone = {
                    // TODO: Do something when keyboard action done button is hit.
                }
            )
        )
    }
}

/**
 * Because errorMessage is constant, the error stays visible alongside the supporting text whatever
 * is typed.
 */
@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 3")
@Composable
fun TMOCreditCardFieldPreviewScenario3(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    var value by remember {
        mutableStateOf("")
    }
    PreviewTheme(
        style = style
    ) {
        TMOCreditCardField(
            modifier = Modifier.fillMaxWidth(),
            label = "Credit Card",
            value = value,
            onValueChange = { newValue ->
                value = newValue
            },
            cardIcon = TMOCreditCardFieldIcon.AMERICAN_EXPRESS,
            supportingText = "Your credit card number is a long (usually 16 digit) number displayed on your card",
            errorMessage = "Persistent Error"
        )
    }
}

@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 4")
@Composable
fun TMOCreditCardFieldPreviewScenario4(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    // The initial value is non-numeric text. Nothing in TMOCreditCardField filters characters,
    // because the keyboard type only selects the keyboard.
    var value by remember {
        mutableStateOf(
            "Example Carrier"
        )
    }
    PreviewTheme(
        style = style
    ) {
        val context = LocalContext.current
        TMOCreditCardField(
            modifier = Modifier.fillMaxWidth(),
            label = "Credit Card",
            value = value,
            onValueChange = { newValue ->
                value = newValue
            },
            cardIcon = TMOCreditCardFieldIcon.VISA,
            action =
                TMOFieldAction(
                    icon = TMOIcon.CAMERA_OUTLINED,
                    contentDescription = "Camera Action",
                    onClick = {
                        Toast.makeText(
                            context,
                            "Example of a field action that only shows up when the field is enabled",
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                ),
        )
    }
}


/**
 * The asterisk label is paired with a spoken labelContentDescription. ImeAction.Done survives the
 * copy that forces the Number keyboard type.
 */
@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 5")
@Composable
fun TMOCreditCardFieldPreviewScenario5(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    var value by remember {
        mutableStateOf("")
    }
    PreviewTheme(
        style = style
    ) {
        TMOCreditCardField(
            modifier = Modifier.fillMaxWidth(),
            label = "Credit Card*",
            labelContentDescription = "Credit Card Required",
            value = value,
            onValueChange = { newValue ->
                value = newValue
            },
            cardIcon = TMOCreditCardFieldIcon.MASTERCARD,
            supportingText = "This credit card field has supporting text",
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )
    }
}

@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 6")
@Composable
fun TMOCreditCardFieldPreviewScenario6(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    var value by remember {
        mutableStateOf("")
    }
    PreviewTheme(
        style = style
    ) {
        TMOCreditCardField(
            modifier = Modifier.fillMaxWidth(),
            label = "Credit Card",
            value = value,
            onValueChange = { newValue ->
                value = newValue
            },
            cardIcon = TMOCreditCardFieldIcon.DISCOVER,
            errorMessage = when {
                value.isEmpty() -> "Your card number cannot be empty"
                // Only the exact string "6111" clears the error. Any other non-empty value keeps
                // the hint shown.
                value == "6111" -> null
                else -> "Type \"6111\" to remove error"
            }
        )
    }
}

@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 7")
@Composable
fun TMOCreditCardFieldPreviewScenario7(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    var value by remember {
        mutableStateOf("")
    }
    PreviewTheme(
        style = style
    ) {
        // A long constant error message that never clears, whatever is typed.
        TMOCreditCardField(
            modifier = Modifier.fillMaxWidth(),
            label = "Credit Card",
            value = value,
            onValueChange = { newValue ->
                value = newValue
            },
            errorMessage = "This error message is here to stay. You can not get rid of this no matter " +
                "how hard you try as long as you don't try too hard"
        )
    }
}

@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 8")
@Composable
fun TMOCreditCardFieldPreviewScenario8(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    PreviewTheme(
        style = style
    ) {
        // The value is fixed and onValueChange ignores edits, so the field keeps showing the same
        // long text next to the Copy action.
        TMOCreditCardField(
            label = "Credit Card",
            action = TMOFieldAction(
                icon = TMOIcon.CLIPBOARD_OUTLINED,
                contentDescription = "Copy",
                onClick = {},
            ),
            value = "Example Carrier".repeat(5),
            onValueChange = { newText -> },
            enabled = true,
        )
    }
}

@Preview(group = "Input: Credit Card Field", name = "Credit Card Field Scenario 9")
@Composable
fun TMOCreditCardFieldPreviewScenario9(
    @PreviewParameter(
        PreviewStyle::class
    ) style: PreviewStyle
) {
    PreviewTheme(
        style = style
    ) {
        // A disabled field with no action, so no trailing button is built.
        TMOCreditCardField(
            label = "Credit Card",
            value = "Example Carrier".repeat(5),
            onValueChange = {},
            enabled = false,
        )
    }
}
