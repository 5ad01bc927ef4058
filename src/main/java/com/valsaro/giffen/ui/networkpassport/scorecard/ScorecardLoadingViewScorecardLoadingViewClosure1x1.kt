/*
 * Waits 500 milliseconds inside a coroutine, then requests focus through the FocusRequester it was
 * given.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Delays requesting focus on the loading state.
 */
internal class ScorecardLoadingViewScorecardLoadingViewClosure1x1(
    private val loadingRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        // This call is skipped if the coroutine is cancelled during the wait, because delay throws
        // on cancellation.
        loadingRequester.requestFocus()
    }
}
