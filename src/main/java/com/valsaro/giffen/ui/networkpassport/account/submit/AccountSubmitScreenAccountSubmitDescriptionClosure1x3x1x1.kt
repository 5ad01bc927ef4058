/*
 * Suspend lambda that scrolls through relocation and then requests focus on termErrorRequester;
 * the scope argument is unused.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class AccountSubmitScreenAccountSubmitDescriptionClosure1x3x1x1(
    private val relocation: BringIntoViewRequester,
    private val termErrorRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        relocation.bringIntoView()
        // Focus is requested only after the suspending bringIntoView call returns.
        termErrorRequester.requestFocus()
    }
}
