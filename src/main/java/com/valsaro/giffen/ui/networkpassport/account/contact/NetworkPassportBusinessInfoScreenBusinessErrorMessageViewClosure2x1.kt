/*
 * A suspend callback that waits, scrolls the requester's element into view, then requests keyboard
 * focus on that same element.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class NetworkPassportBusinessInfoScreenBusinessErrorMessageViewClosure2x1(
    private val relocation: BringIntoViewRequester,
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Focus is requested only after the 500 ms pause and the suspending scroll request have
        // both returned.
        delay(500L)
        relocation.bringIntoView()
        focusRequester.requestFocus()
    }
}
