/*
 * Builds the design system's outlined text input on top of Compose's BasicTextField and Material
 * 3's outlined decoration. The TextFieldValue overload turns the label, icon, placeholder,
 * supporting and error text into slot lambdas, with theme colors chosen from enabled, focus and
 * fill state. It passes them to TMOOutlinedTextField, which resolves the text color and renders
 * the field. The String overload keeps a remembered TextFieldValue, so cursor and selection
 * survive while the caller stores only plain text. Focus is read from one shared
 * MutableInteractionSource, so the decoration, icon color and text color agree only if that same
 * source reaches all of them.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.contentDescription
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.media.rememberTMOPaymentIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Renders the full input from a TextFieldValue. It computes one icon color and an error flag,
 * builds each optional slot only when its argument is present, and forwards everything to
 * TMOOutlinedTextField. A slot left null is omitted from the decoration rather than drawn empty.
 */
@Composable
fun TMOInputFieldContent(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    icon: TMOFieldIcon? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    placeholderText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    textStyle: TextStyle = TMOTheme.types.bodyLgStrong,
    paddingValues: PaddingValues = outlinedTextFieldDefaultPadding(),
    trailingIcon: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Focus comes from the same interaction source handed to the text field, so this recomposes
    // whenever the field gains or loses focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Branches are checked in order, so disabled beats focus and focus beats content. For example,
    // an enabled, unfocused field holding "ab" gets the filled color. The leading icon tint and
    // the trailing icon content color both use this value.
    val iconColor = when {
        !enabled -> TMOTheme.colors.fill.inputIconDisabled
        isFocused -> TMOTheme.colors.fill.inputIconActive
        value.text.isEmpty() -> TMOTheme.colors.fill.inputIconDefault
        else -> TMOTheme.colors.fill.inputIconFilled
    }
    // Any non-null message counts as an error, including an empty string. An empty message sets
    // the error semantics and error colors but does not by itself open the supporting slot.
    val isError = errorMessage != null
    val fSpaceModifier = modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = false) {
            // The error semantics property is attached only when a message exists, so
            // accessibility services can report the field as invalid with that text.
            errorMessage?.let { error(it) }
        }

    // Error styling reaches the outlined field only through the colors argument, which receives
    // isError and whether any text is present.
    TMOOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fSpaceModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label?.let {
            {
                // This color depends only on enabled. Here it feeds only the background strip
                // modifier; the Label itself gets the style and content description.
                val color = if (enabled) TMOTheme.colors.fill.inputPrimary else TMOTheme.colors.fill.inputDisabled
                // The label shrinks once the field is focused or holds text
                val labelTextStyle = if (!isFocused && value.text.isEmpty()) {
                    TMOTheme.types.bodyLgNormal
                } else {
                    TMOTheme.types.bodySmNormal
                }
                TMOInputFieldDefaults.Label(
                    text = it,
                    modifier = Modifier.inputFieldLabelBackground(
                        color = color,
                        additionalWidth = 8.dp,
                        additionalHeight = 2.dp,
                    ),
                    style = labelTextStyle,
                    contentDescription = labelContentDescription,
                )
            }
        },
        placeholder = placeholderText?.let {
            {
                // Placeholder color follows enabled only; focus and content leave it unchanged.
                val color = if (enabled) TMOTheme.colors.text.inputDefault else TMOTheme.colors.text.inputDisabled
                TMOInputFieldDefaults.Placeholder(text = it, color = color)
            }
        },
        leadingIcon = if (icon != null) {
            {
                // Local helper that sizes the icon box: 24 by 24 dp for plain icons, and 40 by 24
                // dp for payment icons.
                fun Modifier.iconSizeModifier(fieldIcon: TMOFieldIcon): Modifier = when (fieldIcon) {
                    is TMOFieldIcon.Icon -> Modifier.size(24.dp)
                    is TMOFieldIcon.PaymentIcon -> Modifier.size(width = 40.dp, height = 24.dp)
                }

                // Plain icons are tinted with iconColor. Payment icons keep their own colors
                // through Color.Unspecified and instead get an active or inactive painter from
                // enabled. Only payment icons carry a content description, and both kinds are
                // shifted 4 dp to the right.
                Icon(
                    painter = when (icon) {
                        is TMOFieldIcon.PaymentIcon -> rememberTMOPaymentIconPainter(
                            paymentIcon = icon.paymentIcon,
                            isActive = enabled,
                        )

                        is TMOFieldIcon.Icon -> rememberTMOIconPainter(icon = icon.icon)
                    },
                    contentDescription = when (icon) {
                        is TMOFieldIcon.PaymentIcon -> icon.paymentIcon.contentDescription()
                        is TMOFieldIcon.Icon -> ""
                    },
                    modifier = Modifier
                        .iconSizeModifier(icon)
                        .offset(x = 4.dp)
                        .semantics { },
                    tint = when (icon) {
                        is TMOFieldIcon.Icon -> iconColor
                        is TMOFieldIcon.PaymentIcon -> Color.Unspecified
                    },
                )
            }
        } else {
            // With no icon there is no leading slot, so the decoration reserves no icon space.
            null
        },
        trailingIcon = trailingIcon?.let {
            {
                // Content inside the trailing slot reads LocalContentColor, so an Icon there takes
                // the same disabled, active, default or filled color as a plain leading icon
                // unless it sets its own tint.
                CompositionLocalProvider(LocalContentColor provides iconColor) {
                    it()
                }
            }
        },
        supportingText = if (!supportingText.isNullOrEmpty() || !errorMessage.isNullOrEmpty()) {
            {
                // The slot exists when either text is non-empty. Both values are handed to
                // SupportingText, spaced from the field by the theme's size4 spacing.
                TMOInputFieldDefaults.SupportingText(
                    supportingText = supportingText,
                    errorMessage = errorMessage,
                    modifier = Modifier.padding(top = TMOTheme.spacing.size4)
                )
            }
        } else {
            null
        },
        isError = false,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        contentPaddingValues = paddingValues,
        interactionSource = interactionSource,
        colors = TMOInputFieldDefaults.colors(
            isFilled = value.text.isNotEmpty(),
            isError = isError
        )
    )
}

/**
 * Plain String overload for callers that keep only text. It holds its own TextFieldValue so cursor
 * and selection persist across recompositions, always takes its text from the caller's value, and
 * reports back only when the text itself changes.
 */
@Composable
fun TMOInputFieldContent(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    icon: TMOFieldIcon? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    placeholderText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    paddingValues: PaddingValues = outlinedTextFieldDefaultPadding(),
    trailingIcon: (@Composable () -> Unit)? = null,
) {

    // Remembered without a key, so the stored selection survives when the caller passes a new
    // string; only the text part is replaced below.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }
    // The caller's string always wins over the stored text, while selection and composition come
    // from the stored state. Example: caller value "abc" with a stored caret at 1 shows "abc" with
    // the caret still at 1.
    val textFieldValue = textFieldValueState.copy(text = value)

    // Keep the stored selection and composition in sync with the displayed value
    SideEffect {
        // Writes back only when selection or composition actually differ, so an unchanged frame
        // triggers no extra state write and no further recomposition.
        if (textFieldValue.selection != textFieldValueState.selection ||
            textFieldValue.composition != textFieldValueState.composition
        ) {
            textFieldValueState = textFieldValue
        }
    }

    // Keyed on value, so each new string from the caller resets the last-reported text. An edit
    // that merely reproduces the caller's current value is therefore not reported again.
    var lastTextValue by
    remember(value) { mutableStateOf(value) }

    // Every edit is stored, including pure cursor moves, but the callback fires only for text
    // changes. Example: moving the caret in "abc" from 0 to 3 updates the stored selection
    // silently, while typing "d" stores "abcd" and reports it once.
    val onDefaultValueChange: (TextFieldValue) -> Unit = { newTextFieldValueState ->
        textFieldValueState = newTextFieldValueState
        if (lastTextValue != newTextFieldValueState.text) {
            lastTextValue = newTextFieldValueState.text
            onValueChange(newTextFieldValueState.text)
        }
    }

    // textStyle and interactionSource are not forwarded, so the inner overload's default
    // bodyLgStrong style and its own remembered interaction source apply.
    TMOInputFieldContent(
        value = textFieldValue,
        onValueChange = onDefaultValueChange,
        modifier = modifier,
        label = label,
        labelContentDescription = labelContentDescription,
        enabled = enabled,
        icon = icon,
        supportingText = supportingText,
        errorMessage = errorMessage,
        placeholderText = placeholderText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        readOnly = readOnly,
        singleLine = singleLine,
        paddingValues = paddingValues,
        trailingIcon = trailingIcon
    )
}

/**
 * Wraps BasicTextField with Material 3's outlined decoration. It resolves the text color, adds top
 * spacing and merged semantics when a label is present, enforces a minimum size, and draws the
 * cursor in the theme cursor color. The default decorationBox wires every slot, color, shape and
 * padding argument into DecorationBox and ContainerBox. A replacement decorationBox receives none
 * of them unless it uses them itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TMOOutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    contentPaddingValues: PaddingValues = outlinedTextFieldDefaultPadding(),
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        @Composable { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                prefix = prefix,
                suffix = suffix,
                supportingText = supportingText,
                colors = colors,
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(enabled, isError, interactionSource, colors, shape)
                },
                contentPadding = contentPaddingValues,
            )
        }
) {
    // If color is not provided via the text style, use the input field's state color as a default
    val textColor = if (textStyle.color != Color.Unspecified) {
        textStyle.color
    } else {
        // Reading .value here subscribes this composition to the state, so focus changes recolor
        // the text.
        tmoInputFieldTextColor(enabled, isError, interactionSource).value
    }
    // Merging keeps every other attribute of the caller's style and sets only the color.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    var tempModifier = modifier
    // With a label, the field's node merges its descendants into one semantics node and gains
    // size8 theme spacing above the field.
    if (label != null) {
        tempModifier =
            modifier.semantics(true, properties = {}).padding(
                top = TMOTheme.spacing.size8,
            )
    }
    // The minimum size is applied inside the label padding. The content area is therefore at least
    // 48 dp tall, and the padding adds to the overall height instead of eating into it.
    BasicTextField(
        value = value,
        modifier = tempModifier
            .defaultMinSize(
                minWidth = OutlinedTextFieldDefaults.MinWidth,
                minHeight = 48.dp
            ),
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(TMOTheme.colors.fill.inputCursorPrimary),
        decorationBox = decorationBox
    )
}

/**
 * Draws a 12 by 12 sp caution icon as inline text content, so it scales with font size and is
 * vertically centred in a bodySmNormal line. Its semantics are cleared, so accessibility services
 * skip it.
 */
@Composable
fun InlineErrorIcon(modifier: Modifier = Modifier) {
    val inlineContent = mapOf(
        "inlineErrorIcon" to InlineTextContent(
            Placeholder(
                width = 12.sp,
                height = 12.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        )
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_error_caution),
                contentDescription = ""
            )
        }
    )
    Text(
        buildAnnotatedString {
            // The id must match the inlineContent key. The second argument is the alternate text
            // held in the string, which the placeholder replaces when the text is drawn.
            appendInlineContent("inlineErrorIcon", "[errorIcon]")
        },
        modifier = modifier.clearAndSetSemantics {},
        inlineContent = inlineContent,
        style = TMOTheme.types.bodySmNormal
    )
}

/**
 * Composable only so it can read theme spacing. It is the default padding for both
 * TMOInputFieldContent overloads and for TMOOutlinedTextField.
 */
@Composable
fun outlinedTextFieldDefaultPadding(): PaddingValues = PaddingValues(
    start = TMOTheme.spacing.size16,
    top = TMOTheme.spacing.size12,
    end = TMOTheme.spacing.size16,
    bottom = TMOTheme.spacing.size12,
)

/**
 * Draws a background of [color] behind the lower half of the label, widened by [additionalWidth]
 * and extended downwards by [additionalHeight].
 */
fun Modifier.inputFieldLabelBackground(
    color: Color,
    additionalWidth: Dp = 0.dp,
    additionalHeight: Dp = 0.dp,
): Modifier = drawBehind {
    // Example: a 100 by 40 px label at density 2, with 8 dp extra width and 2 dp extra height,
    // gives a rect from (-8, 20) of size 116 by 24. That is 8 px of overhang on each side and 4 px
    // below the label.
    drawRect(
        color = color,
        topLeft = Offset(-(additionalWidth.toPx() / 2f), size.height / 2f),
        size = Size(size.width + additionalWidth.toPx(), size.height / 2f + additionalHeight.toPx()),
    )
}

/**
 * Returns the text color for a field state, wrapped by rememberUpdatedState so the same State
 * object is kept across recompositions with a refreshed value.
 */
@Composable
fun tmoInputFieldTextColor(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
): State<Color> {
    val focused by interactionSource.collectIsFocusedAsState()
    // Checked in order, so an enabled field with an error shows the critical color even while
    // focused. No branch depends on content, so an unfocused empty field also gets the filled
    // color.
    val targetValue = when {
        !enabled -> TMOTheme.colors.text.inputDisabled
        isError -> TMOTheme.colors.text.inputCritical
        focused -> TMOTheme.colors.text.inputActive
        else -> TMOTheme.colors.text.inputFilled
    }
    return rememberUpdatedState(targetValue)
}
