/*
 * Wraps a pager state and a page index in a suspend function object, so invoking it from a
 * coroutine animates the pager to that page.
 */
package com.valsaro.giffen.ui.appcomponent

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager to the page of the tapped indicator.
@OptIn(ExperimentalPagerApi::class)
internal class PagerHorizontalPagerIndicatorClosure1x1x1x1x1(
    private val pagerState: PagerState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is never used; only the captured state and index drive the scroll.
        pagerState.animateScrollToPage(index)
    }
}
