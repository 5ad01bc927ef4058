/*
 * Suspending callback that waits 500 ms, scrolls the bound element into view and then gives it
 * focus; the received scope is ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
internal class ExposedTMOTextFieldExposedTMOTextFieldClosure2x1(
    private val relocation: BringIntoViewRequester,
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        // bringIntoView suspends in this coroutine, so focus is requested only after it returns.
        relocation.bringIntoView()
        focusRequester.requestFocus()
    }
}
