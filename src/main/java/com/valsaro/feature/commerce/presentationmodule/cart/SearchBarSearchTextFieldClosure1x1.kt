/*
 * Draws the inside of the search field as a composable lambda object: a hint that shows only while
 * the query is empty, a search icon, a single-line text field, and then either a progress spinner
 * or a clear button. Every value and callback is fixed when the object is built, and it keeps no
 * state of its own. Typing and focus changes leave through onQueryChange and onSearchFocusChange,
 * and new values come back as a new instance. The keyboard's search action calls onDoneClicked,
 * then hides the keyboard and clears focus.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Content of the search text field: hint, search icon, the text field itself
 * and either a progress indicator or a clear button.
 */
internal class SearchBarSearchTextFieldClosure1x1(
    private val query: TextFieldValue,
    private val modifier: Modifier,
    private val uiState: StorePickUpUiState,
    private val onSearchFocusChange: (Boolean) -> Unit,
    private val onQueryChange: (TextFieldValue) -> Unit,
    private val searching: Boolean,
    private val onClearQuery: () -> Unit,
    private val onDoneClicked: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The spoken label uses the typed text, then uiState.searchText when the query is empty,
        // then an empty string when that is null too; for example, query "" with searchText
        // "Dallas" gives "Dallas".
        val searchText = query.text.ifEmpty { uiState.searchText ?: "" }
        Box(
            modifier = modifier
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .semantics {
                    // This Box holds the one description read for the whole field, because the
                    // search icon and the text field below clear their own semantics.
                    contentDescription =
                        "$searchText \n Edit Box \n double tap to edit text \n double tap and move to long press"
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // The hint is drawn in the same Box at CenterStart, so it lies over the text field
            // instead of taking its own space, and it disappears once a character is typed; it
            // gets the caller's modifier plus extra padding.
            if (query.text.isEmpty()) {
                SearchHint(
                    modifier = modifier
                        .padding(
                            start = TMOTheme.spacing.size28,
                            end = TMOTheme.spacing.size8
                        ),
                    uiState = uiState,
                )
            }

            // Search Text Field
            Row(
                modifier = Modifier
            ) {
                // Clicking the icon does nothing, and clearAndSetSemantics with an empty block
                // hides it from accessibility services.
                IconButton(
                    onClick = { },
                    modifier = Modifier
                        .clearAndSetSemantics { }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = "Search"
                    )
                }
                val keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search,
                    keyboardType = KeyboardType.Text
                )
                // A search with an empty query is ignored, so focus and the keyboard stay.
                // Otherwise the callback runs first, then the keyboard hides, and clearing focus
                // then makes onFocusChanged report false.
                val keyboardActions = KeyboardActions(
                    onSearch = {
                        if (query.text.isNotEmpty()) {
                            onDoneClicked()
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    }
                )

                // weight(1f) gives the field the row width left after the leading and trailing
                // icons, and each focus change is passed to the caller as a Boolean.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clearAndSetSemantics {
                        }
                        .onFocusChanged { onSearchFocusChange.invoke(it.isFocused) }
                        .padding(
                            start = TMOTheme.spacing.size4,
                            top = 6.dp,
                            end = TMOTheme.spacing.size4,
                            bottom = TMOTheme.spacing.size8
                        ),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = true,
                )

                // searching is checked first, so while it is true the clear button stays hidden
                // even when there is text; with no search running and an empty query, nothing is
                // drawn at the end.
                when {
                    searching -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .size(36.dp),
                        )
                    }

                    query.text.isNotEmpty() -> {
                        IconButton(
                            onClick = onClearQuery
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "Clear"
                            )
                        }
                    }
                }
            }
        }
    }
}
