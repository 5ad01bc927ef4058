/*
 * Builds the app's Material 3 text inputs: three dropdown fields built on ExposedDropdownMenuBox,
 * one plain single-line field, a color helper and two accessors for a Boolean state. Each field
 * draws a TextField inside a Column, with a slot underneath that fades error text in and out
 * (TmoTextField also shows help text there). Fields that take a TextFieldState read text, errorMsg
 * and onErrorFocusRequest from it. When that flag turns true, a LaunchedEffect scrolls the field
 * into view and then requests focus, so a form can jump to an invalid entry. All four fields
 * consume Tab key-down to move focus to the next element, and report a picked option as (index,
 * text) through onDropdownSelectAction.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)

package com.valsaro.giffen.ui.appcomponent

import android.view.KeyEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceA1
import com.valsaro.giffen.ui.theme.tmoSpaceA4
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.util.announce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Editable dropdown whose text and open state both belong to the caller. Typing goes to
 * onValueChange, and anchor taps go to onExpandedChange. Picking an item only calls
 * onDropdownSelectAction, so the caller must also set expanded to false to close the menu. The
 * default focusRequester is remembered per call site; passing one in lets a parent focus this
 * field directly. onKeyEvent is a Modifier appended to the inner TextField, not a callback.
 */
@Composable
fun TmoEditExposedDropdownTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textFieldState: TextFieldState? = null,
    optionList: List<String>,
    onDropdownSelectAction: (Int, String) -> Unit,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    label: String,
    expanded: Boolean = false,
    onDismissDropdown: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onKeyEvent: Modifier? = null,
) {
    // This scope is tied to this composition, so any bring-into-view job launched from it is
    // cancelled when the field leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusManager = LocalFocusManager.current

    // The error state depends only on errorMsg being non-null. An empty message still counts:
    // errorMsg = "" gives isError true, shows the error icon and leaves a blank error line.
    val isError = textFieldState?.errorMsg != null
    // A null state, or a flag that is false, both give false here, so fields without a
    // TextFieldState never auto-focus.
    val onErrorFocusRequest = textFieldState?.onErrorFocusRequest == true

    // Keyed on the Boolean, the effect restarts only when the flag flips. It stays idle while the
    // flag remains true across recompositions, and fires again after a true→false→true cycle.
    LaunchedEffect(onErrorFocusRequest) {
        if (onErrorFocusRequest) {
            coroutineScope.launch {
                // bringIntoView suspends, so requestFocus runs only after the scroll request
                // returns, and the field is on screen when it takes focus.
                bringIntoViewRequester.bringIntoView()
                focusRequester.requestFocus()
            }
        }
    }

    Column(modifier = modifier
        .onPreviewKeyEvent {
            // Only the key-down half of Tab is handled. Because this is a preview handler on the
            // parent, it runs before the TextField, so the field never receives Tab as input.
            if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                focusManager.moveFocus(FocusDirection.Next)
                // Returning true consumes the event, so no other handler acts on this Tab.
                return@onPreviewKeyEvent true
            }
            // Every other key falls through to the TextField, its keyboardActions and the optional
            // onKeyEvent modifier.
            return@onPreviewKeyEvent false
        }
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusEvent {
            // Any focus gain inside this column, whether by tap, Tab or the error request, scrolls
            // the column into view within a scrolling parent.
            if (it.isFocused) {
                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
            }
        }
        .focusRequester(focusRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box calls onExpandedChange when the anchor is tapped. The menu still opens only if
        // the caller then passes expanded = true.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = onExpandedChange,
            modifier = Modifier.semantics { },
        ) {

            // menuAnchor ties the menu's position to this field. A null onKeyEvent is replaced by
            // a plain Modifier, so the chain stays valid.
            TextField(
                value = textFieldState?.text ?: "",
                onValueChange = onValueChange,
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
                    .then(onKeyEvent ?: Modifier),
                enabled = enabled,
                readOnly = false,
                label = {
                    Text(label)
                },
                trailingIcon = if (isError) {
                    {
                        // In the error state this icon replaces any trailingIcon from the caller.
                        // Its description is "error: " followed by the message, and
                        // Color.Unspecified keeps the drawable's own colors.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_text_field_error),
                            contentDescription = "error: ${textFieldState?.errorMsg ?: ""}",
                            tint = Color.Unspecified
                        )
                    }
                } else {
                    // Without an error the caller's icon is used as given, and null means no
                    // trailing icon.
                    trailingIcon
                },
                isError = isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                colors = ExposedDropdownMenuDefaults.textFieldColors()
            )

            // An empty list composes neither the menu nor the announcement, so expanded = true
            // with no options shows nothing.
            if (optionList.isNotEmpty()) {
                val a11yToastText = "results shown above"
                val context = LocalContext.current
                val currentView = LocalView.current
                // This runs once per list change while options exist, not on every recomposition.
                LaunchedEffect(optionList) {
                    // Passes the fixed text along with the current context and view to announce.
                    announce(context, currentView, a11yToastText)
                }

                // Outside taps and back presses go to onDismissDropdown, so closing is again left
                // to the caller.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = onDismissDropdown,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .padding(0.dp)
                        .animateContentSize()
                ) {
                    // The index is the position in optionList, so callers can tell duplicate
                    // labels apart.
                    optionList.forEachIndexed { index, option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                onDropdownSelectAction(index, option)
                            },
                            modifier = Modifier
                                .graphicsLayer { alpha = 0.99f },
                            contentPadding = PaddingValues(
                                start = tmoSpaceA4, end = tmoSpaceA4
                            )
                        )
                        // A default divider follows every item, including the last one.
                        HorizontalDivider()
                    }
                }
            }
        }
        // A fixed 20dp slot is reserved even without an error, so nothing below shifts when the
        // message appears. maxLines = 1 keeps the message within one line.
        Column(
            modifier = Modifier.height(20.dp)
        ) {
            AnimatedVisibility(
                visible = isError
            ) {
                Text(
                    text = textFieldState?.errorMsg ?: "",
                    modifier = Modifier
                        .padding(start = tmoSpaceB4, top = tmoSpaceB1)
                        .semantics { },
                    color = MaterialTheme.colorScheme.error,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Stateless editable dropdown: value, the error flag and the error message are passed separately
 * instead of through TextFieldState. isError only restyles the field and errorMsg only drives the
 * text below it, so each can be set without the other. There is no error icon, no focus-on-error
 * behavior and no scroll-on-focus here. Disabled colors come from giffenTextFieldColors.
 */
@Composable
fun TmoExposedDropdownEditableTextField(
    modifier: Modifier = Modifier,
    optionList: List<String>,
    onDropdownSelectAction: (Int, String) -> Unit,
    enabled: Boolean = true,
    label: String,
    errorMsg: String? = null,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    changeDisableStateColor: Boolean = false,
    changeDisableLabelColor: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    dropDownType: String? = null,
    expanded: Boolean = false,
    onExpandChange: (Boolean) -> Unit,
    onDismiss: (Boolean) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    val focusManager = LocalFocusManager.current

    // Only Tab handling is attached here, with no bring-into-view or focus requester.
    Column(
        modifier = modifier
            .onPreviewKeyEvent {
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    focusManager.moveFocus(FocusDirection.Next)
                    return@onPreviewKeyEvent true
                }
                return@onPreviewKeyEvent false
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = onExpandChange,
            modifier = Modifier,
        ) {
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(),
                enabled = enabled,
                readOnly = false,
                label = {
                    Text(label)
                },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                colors = giffenTextFieldColors(
                    changeDisableStateColor,
                    changeDisableLabelColor
                )
            )

            // Unlike the other two dropdowns, this menu is composed even for an empty optionList.
            // onDismiss always receives false.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    onDismiss(false)
                },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
            ) {

                optionList.forEachIndexed { index, s ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = s.replaceFirstChar {
                                    // Capitalization affects display only, and the callback gets
                                    // the original string. For example, "monthly" is shown as
                                    // "Monthly", but onDropdownSelectAction receives "monthly".
                                    it.uppercaseChar()
                                },
                            )
                        },
                        modifier = Modifier.graphicsLayer { alpha = 0.99f },
                        contentPadding = PaddingValues(start = tmoSpaceA4, end = tmoSpaceA4),
                        onClick = {
                            onDropdownSelectAction(index, s)
                        }
                    )
                    // A divider appears only when dropDownType is exactly "dropdown". Null or any
                    // other value gives no divider.
                    if (dropDownType == "dropdown") {
                        HorizontalDivider(
                            thickness = tmoSpaceA1,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }
        Column(
            modifier = Modifier.height(20.dp)
        ) {
            // Visibility follows errorMsg, not isError, so a non-null message shows even when
            // isError is false.
            AnimatedVisibility(
                visible = errorMsg != null,
            ) {
                Text(
                    text = errorMsg ?: "",
                    modifier = Modifier.padding(start = tmoSpaceB4, top = tmoSpaceB1),
                    color = MaterialTheme.colorScheme.error,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Select-only dropdown that owns its open state. Typed input is discarded, and the shown text
 * always comes from textFieldState. A pick reports (index, option) and closes the menu. The field
 * scrolls into view only on an error-focus request, since there is no onFocusEvent handler.
 */
@Composable
fun TmoExposedDropdownTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textFieldState: TextFieldState? = null,
    optionList: List<String>,
    onDropdownSelectAction: (Int, String) -> Unit,
    enabled: Boolean = true,
    label: String,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    dropDownType: String? = null
) {
    val focusManager = LocalFocusManager.current
    // The open state is local and remembered, so a parent cannot open or close the menu, and the
    // state resets if the field leaves composition.
    val expandedState = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val isError = textFieldState?.errorMsg != null
    val onErrorFocusRequest = textFieldState?.onErrorFocusRequest == true

    LaunchedEffect(onErrorFocusRequest) {
        if (onErrorFocusRequest) {
            coroutineScope.launch {
                bringIntoViewRequester.bringIntoView()
                focusRequester.requestFocus()
            }
        }
    }

    Column(
        modifier = modifier
            .onPreviewKeyEvent {
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    focusManager.moveFocus(FocusDirection.Next)
                    return@onPreviewKeyEvent true
                }
                return@onPreviewKeyEvent false
            }
            .bringIntoViewRequester(bringIntoViewRequester)
            .focusRequester(focusRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        ExposedDropdownMenuBox(
            expanded = expandedState.getExpanded(),
            onExpandedChange = { expandedState.setExpanded(!expandedState.getExpanded()) },
            modifier = Modifier.semantics { }
        ) {
            TextField(
                value = textFieldState?.text ?: "",
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .clickable(onClick = {
                        expandedState.setExpanded(!expandedState.getExpanded())
                    }),
                enabled = enabled,
                readOnly = false,
                label = { Text(label) },
                leadingIcon = leadingIcon,
                trailingIcon = if (isError) {
                    {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_text_field_error),
                            contentDescription = "error: ${textFieldState?.errorMsg ?: ""}",
                            tint = Color.Unspecified
                        )
                    }
                } else {
                    // When the caller gives no icon, the standard chevron reflects the current
                    // open state.
                    trailingIcon ?: {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = expandedState.getExpanded()
                        )
                    }
                },
                isError = isError,
                colors = ExposedDropdownMenuDefaults
                    .textFieldColors(cursorColor = Color.Transparent),
            )
            if (optionList.isNotEmpty()) {
                ExposedDropdownMenu(
                    expanded = enabled && expandedState.getExpanded(),
                    onDismissRequest = {
                        expandedState.setExpanded(false)
                    },
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    optionList.forEachIndexed { index, option ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    option.replaceFirstChar {
                                        // uppercase() returns a String, so a character that
                                        // capitalizes to several letters is fully expanded; for
                                        // example, "ß" becomes "SS".
                                        it.uppercase()
                                    }
                                )
                            },
                            onClick = {
                                onDropdownSelectAction(index, option)
                                expandedState.setExpanded(false)
                            },
                            contentPadding = PaddingValues(
                                start = tmoSpaceA4, end = tmoSpaceA4
                            )
                        )
                        // Same exact-match "dropdown" rule for dividers as in the editable
                        // variant.
                        if (dropDownType == "dropdown") {
                            HorizontalDivider(
                                thickness = tmoSpaceA1,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        }
        Column(
            modifier = Modifier.height(20.dp)
        ) {
            AnimatedVisibility(
                visible = isError,
            ) {
                Text(
                    text = textFieldState?.errorMsg ?: "",
                    modifier = Modifier
                        .padding(start = tmoSpaceB4, top = tmoSpaceB1)
                        .semantics { },
                    color = MaterialTheme.colorScheme.error,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Single-line text input with error and help text. The caller can pass the coroutine scope used
 * for scrolling, a visualTransformation for masked input, and innerTopPadding, which adds space
 * above the field (default tmoSpaceB3). Unlike the dropdowns, the error state here also turns the
 * label red.
 */
@ExperimentalFoundationApi
@Composable
fun TmoTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textFieldState: TextFieldState? = null,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String,
    changeDisableStateColor: Boolean = false,
    changeDisableLabelColor: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    scope: CoroutineScope = rememberCoroutineScope(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    innerTopPadding: Dp = tmoSpaceB3,
) {
    val focusManager = LocalFocusManager.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val isError = textFieldState?.errorMsg != null
    val onErrorFocusRequest = textFieldState?.onErrorFocusRequest == true

    // Uses the scope parameter, so a caller-supplied scope keeps these jobs alive as long as that
    // scope lives.
    LaunchedEffect(onErrorFocusRequest) {
        if (onErrorFocusRequest) {
            scope.launch {
                bringIntoViewRequester.bringIntoView()
                focusRequester.requestFocus()
            }
        }
    }

    Column(
        modifier = modifier
            .onPreviewKeyEvent {
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    focusManager.moveFocus(FocusDirection.Next)
                    return@onPreviewKeyEvent true
                }
                return@onPreviewKeyEvent false
            }
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                if (it.isFocused) {
                    scope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
            .focusRequester(focusRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextField(
            value = textFieldState?.text ?: "",
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = innerTopPadding),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.bodyLarge,
            label = {
                Text(
                    text = label,
                    color = if (isError) MaterialTheme.colorScheme.error else Color.Unspecified
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = if (isError) {
                {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_text_field_error),
                        contentDescription = "error: ${textFieldState?.errorMsg ?: ""}",
                        tint = Color.Unspecified
                    )
                }
            } else {
                // Same icon swap as in the dropdowns: an error replaces the caller's trailing
                // icon.
                trailingIcon
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = giffenTextFieldColors(
                changeDisableStateColor,
                changeDisableLabelColor
            ),
            singleLine = true
        )

        // defaultMinSize, unlike the dropdowns' fixed height, lets a long help or error message
        // wrap (there is no maxLines) and grow this slot past 20dp.
        Column(
            modifier = Modifier.defaultMinSize(minHeight = 20.dp)
        ) {
            // The slot shows if either message exists. An error takes precedence: errorMsg
            // "Required" with helpText "Pick one" shows "Required" in the error color, and a null
            // errorMsg shows "Pick one" in onBackground.
            AnimatedVisibility(
                visible = isError || textFieldState?.helpText != null
            ) {
                Text(
                    text = if (isError)
                        textFieldState?.errorMsg ?: ""
                    else
                        textFieldState?.helpText ?: "",
                    modifier = Modifier
                        .padding(start = tmoSpaceB4, top = tmoSpaceB1, bottom = tmoSpaceB1)
                        .semantics { },
                    color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
@Preview(
    showBackground = true,
    showSystemUi = false
)
/**
 * Previews three states: a normal field, a field with errorMsg "Error", and a disabled field with
 * help text whose disabled text and label use full-strength colors.
 */
fun TmoTextFieldPreview() {
    GiffenTmoTheme {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(tmoSpaceB2)
        ) {
            Spacer(modifier = Modifier.height(tmoSpaceB2))

            // Each preview state gets a validator that returns null; these fields only read text,
            // errorMsg and helpText.
            TmoTextField(
                textFieldState = TextFieldState(
                    text = "Text filed test",
                    validator = { _, _ -> null },
                    errorMsg = null
                ),
                onValueChange = {},
                label = "Editable Text Field",
                modifier = Modifier.fillMaxWidth()
            )

            TmoTextField(
                textFieldState = TextFieldState(
                    text = "Error text field test",
                    validator = { _, _ -> null },
                    errorMsg = "Error"
                ),
                onValueChange = {},
                label = "Editable Text Field",
                modifier = Modifier.fillMaxWidth()
            )

            TmoTextField(
                textFieldState = TextFieldState(
                    text = "Error text field test",
                    helpText = "select an option",
                    validator = { _, _ -> null },
                    errorMsg = null
                ),
                onValueChange = {},
                label = "Editable Text Field",
                enabled = false,
                changeDisableLabelColor = true,
                changeDisableStateColor = true,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Reading value inside a composable subscribes that composable, so it recomposes when the state
 * changes.
 */
fun MutableState<Boolean>.getExpanded(): Boolean {
    return this.value
}

/**
 * Writing value schedules recomposition of every reader, such as the dropdown's expanded flag and
 * its trailing chevron.
 */
fun MutableState<Boolean>.setExpanded(expanded: Boolean) {
    this.value = expanded
}

/**
 * Picks disabled text and label colors from two flags. true gives full onSurface, and false gives
 * onSurface at 0.38 alpha. For example, (true, false) shows disabled text at full strength but a
 * dimmed label. All other colors are the TextFieldDefaults.colors defaults.
 */
@Composable
fun giffenTextFieldColors(
    changeDisableStateColor: Boolean = false,
    changeDisableLabelColor: Boolean = false
): TextFieldColors {

    val disabledStateColor =  if(changeDisableStateColor) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    }

    val disabledLabelColor = if(changeDisableLabelColor) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    }
    return TextFieldDefaults.colors(
        disabledTextColor = disabledStateColor,
        disabledLabelColor= disabledLabelColor
    )
}
