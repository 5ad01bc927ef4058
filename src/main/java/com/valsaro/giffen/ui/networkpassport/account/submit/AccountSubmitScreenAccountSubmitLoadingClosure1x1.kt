/*
 * Suspend lambda that waits 800 milliseconds and then requests focus on loadingRequester; the
 * scope it receives is never used.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AccountSubmitScreenAccountSubmitLoadingClosure1x1(
    private val loadingRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeMillis = 800)
        loadingRequester.requestFocus()
    }
}
