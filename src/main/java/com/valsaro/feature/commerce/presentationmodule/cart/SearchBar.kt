/*
 * Builds the search bar row for a store pick-up screen in Compose. SearchBar places
 * SearchTextField beside a cancel text, and the cancel text shows only while the caller's focused
 * state is true. SearchTextField wraps its content in a rounded grey Surface and hands the query,
 * the callbacks, the keyboard controller and the focus manager to
 * SearchBarSearchTextFieldClosure1x1. SearchHint shows the hint text from uiState, and
 * rememberSearchState keeps one SearchState per composition. The small helpers at the end read or
 * write a focus flag, clear focus and hide the keyboard.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The caller owns focused, and this function only reads it. Each recomposition copies its value
 * into the local isFocused, which decides whether the cancel text appears.
 */
@ExperimentalAnimationApi
@Composable
fun SearchBar(
    uiState:StorePickUpUiState,
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit,
    onBack: () -> Unit,
    searching: Boolean,
    focused: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onDoneClicked: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The initial true is never seen, because both branches below overwrite it with focused.value
    // during every composition.
    val isFocused = remember { mutableStateOf(true) }
    // Row weights are relative. With a non-empty query and focus, the field gets 0.8 and the
    // cancel text gets 0.2, so the field takes 80%. With an empty query and focus, the split is 1
    // to 0.2, so the field takes about 83%. Without focus, the field is the only weighted child
    // and fills the row.
    val weight = when {
        query.text.isEmpty() -> {
            isFocused.value = focused.value
            1f
        }
        else -> {
            isFocused.value = focused.value
            0.8f
        }
    }

    Row(modifier = modifier
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The last two arguments are positional. They must stay in the order onDoneClicked, then
        // onDismissRequest, to match the parameter list.
        SearchTextField(uiState,
            query = query,
            onQueryChange = onQueryChange,
            onSearchFocusChange = onSearchFocusChange,
            onClearQuery = onClearQuery,
            searching = searching,
            focused = focused.value,
            modifier = modifier.weight(weight),
            onDoneClicked,
            onDismissRequest
        )

        when {
            isFocused.value -> {
                Text(
                    modifier = Modifier
                        .weight(0.2f)
                        .padding(top = TMOTheme.spacing.size16)
                        .clickable {
                            // Focus is cleared first so the field loses focus before the keyboard
                            // is hidden. The safe call skips hiding when no controller exists.
                            // onBack runs last.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            onBack()
                        },
                    text = uiState.cancelText.orEmpty(),
                    color = TMOTheme.colors.brand.primary400,
                    style = TMOTheme.types.bodySmNormal,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
            else -> Unit
        }
    }
}

/**
 * Sizes and pads a Surface around the text field content. The start padding depends on focus.
 */
@Composable
fun SearchTextField(uiState: StorePickUpUiState,
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit,
    searching: Boolean,
    focused: Boolean,
    modifier: Modifier = Modifier,
    onDoneClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

        val surfaceModifier = modifier.then(
            Modifier
                .height(TMOTheme.spacing.size56)
                .padding(
                    start = when {
                        // A focused field drops its start inset to zero. An unfocused field keeps
                        // the 16 spacing on the left.
                        focused -> 0.dp
                        else -> TMOTheme.spacing.size16
                    },
                    top = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size8
                )
        )
        Surface(
            modifier = surfaceModifier,
            shape = RoundedCornerShape(20),
            color = Color(0xFFF5F5F5)
        ) {
            // The empty array provides no values, so the content sees the surrounding composition
            // locals unchanged. The closure is built from these arguments and invoked immediately.
            CompositionLocalProvider(
                *emptyArray<ProvidedValue<*>>(),
                content = { SearchBarSearchTextFieldClosure1x1(query,
                    modifier,
                    uiState,
                    onSearchFocusChange,
                    onQueryChange,
                    searching,
                    onClearQuery,
                    onDoneClicked,
                    keyboardController,
                    focusManager)() }
            )
        }
    }

/**
 * The caller's modifier is applied after the fill and start padding. A null searchText shows as an
 * empty string.
 */
@Composable
fun SearchHint(modifier: Modifier = Modifier,uiState: StorePickUpUiState) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = TMOTheme.spacing.size8)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clearAndSetSemantics drops the Text's own semantics. Only what
        // SearchBarSearchHintClosure1x1 sets is exposed to accessibility services.
        Text(modifier = Modifier.clearAndSetSemantics(SearchBarSearchHintClosure1x1),
            text = uiState.searchText.orEmpty(),
            color = Color(0xFF757575)
        )
    }

}

/**
 * remember has no keys, so these arguments only matter in the first composition. Later calls with
 * other values return the same SearchState.
 */
@Composable
fun rememberSearchState(
    query: TextFieldValue = TextFieldValue(""),
    focused: Boolean = false,
    searching: Boolean = false,
): SearchState {
    return remember {
        SearchState(
            query = query,
            focused = focused,
            searching = searching
        )
    }
}

/**
 * Reads and writes go straight to the MutableState, so any composable reading it recomposes after
 * setFocused.
 */
fun isFocused(isFocused: MutableState<Boolean>) = isFocused.value
fun setFocused(isFocused: MutableState<Boolean>, value: Boolean) {
    isFocused.value = value
}

fun clearFocus(focusManager: FocusManager) {
    focusManager.clearFocus()
}

/**
 * When the controller is null, this call does nothing.
 */
fun hideKeyboard(keyboardController: SoftwareKeyboardController?) {
    keyboardController?.hide()
}
