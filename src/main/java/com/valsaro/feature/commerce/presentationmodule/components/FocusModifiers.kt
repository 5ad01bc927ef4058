package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged

/**
 * Calls [onFocusLoss] each time the element loses the focus it had, not when it starts unfocused.
 */
fun Modifier.onFocusLoss(onFocusLoss: () -> Unit): Modifier = composed {
    var hadFocus by remember { mutableStateOf(false) }
    onFocusChanged { state ->
        if (hadFocus && !state.isFocused) onFocusLoss()
        hadFocus = state.isFocused
    }
}
