/*
 * Implements a suspend function object whose invocation asks the BringIntoViewRequester given at
 * construction to bring its target into view. It suspends until bringIntoView returns, and the
 * CoroutineScope argument goes unused.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the focused link into view.
 */
internal class TMOInlineLinkLinkFocusHighlightsClosure1x1(
    private val bringIntoViewRequester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bringIntoViewRequester.bringIntoView()
    }
}
