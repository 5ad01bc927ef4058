package com.valsaro.giffen.ui.switching.line

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Next action of the line name field: the line name field gives up focus and the phone model
 * field takes it.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x2x1(
    private val focusManager: FocusManager,
    private val phoneModelFocusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusManager.clearFocus()
        phoneModelFocusRequester.requestFocus()
    }
}
