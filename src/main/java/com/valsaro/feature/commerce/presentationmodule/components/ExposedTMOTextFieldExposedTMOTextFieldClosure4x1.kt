/*
 * Suspending callback that waits 100 ms and then asks the element's scrollable parents to scroll
 * it into view, requesting no focus.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
internal class ExposedTMOTextFieldExposedTMOTextFieldClosure4x1(
    private val relocation: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Delay is cancellable, so cancelling the caller here skips the scroll.
        delay(100)
        relocation.bringIntoView()
    }
}
