/*
 * Holds the search bar's query, focus flag and searching flag, each in its own Compose snapshot
 * state. Reads during composition are tracked, so a write recomposes only the code that read that
 * value. The constructor arguments serve only as starting values.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Observable state of the search bar.
 */
@Stable
class SearchState(query: TextFieldValue, focused: Boolean, searching: Boolean) {
    /**
     * Because the states are separate, changing focused or searching does not invalidate code that
     * reads only query.
     */
    private val queryState: MutableState<TextFieldValue> = mutableStateOf(query)
    private val focusedState: MutableState<Boolean> = mutableStateOf(focused)
    private val searchingState: MutableState<Boolean> = mutableStateOf(searching)

    var query: TextFieldValue
        get() = queryState.value
        set(value) {
            queryState.value = value
        }

    var focused: Boolean
        get() = focusedState.value
        set(value) {
            focusedState.value = value
        }

    var searching: Boolean
        get() = searchingState.value
        set(value) {
            searchingState.value = value
        }
}
