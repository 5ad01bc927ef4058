/*
 * Suspend action that scrolls the requester's element into view after a short wait.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SecondaryLineTransferScreenTransferDetailsLayoutClosure1x1x1(
    private val relocation: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 100 ms pause runs before the request; if the scope is cancelled during it, the
        // scroll never happens.
        delay(100)
        relocation.bringIntoView()
    }
}
