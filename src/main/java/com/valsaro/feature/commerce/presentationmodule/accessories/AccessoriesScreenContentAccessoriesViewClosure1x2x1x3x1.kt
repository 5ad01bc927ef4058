/*
 * Moves a lazy list forward in a coroutine, then updates the back and next flags and raises the
 * announce flag once scrolling has finished. The flags use the same rules as the back-scroll
 * closure.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AccessoriesScreenContentAccessoriesViewClosure1x2x1x3x1(
	private val coroutineScope: CoroutineScope,
	private val lazyListState: LazyListState,
	private val shouldAnnounce: MutableState<Boolean>,
	private val canScrollBack: MutableState<Boolean>,
	private val canScrollNext: MutableState<Boolean>,
) : () -> Unit  {
	override fun invoke() {
		coroutineScope.launch {
			// Scroll one item forward; near the end jump straight to the last item
			val next = (lazyListState.firstVisibleItemIndex + 1).takeIf { it < lazyListState.layoutInfo.totalItemsCount - 2 }
				?: (lazyListState.layoutInfo.totalItemsCount - 1)

			lazyListState.scrollToItem(next)
			canScrollBack.value = lazyListState.firstVisibleItemIndex != 0
			// After landing on index 4 of 5, the check is 4 <= 3, which is false, so next becomes
			// disabled.
			canScrollNext.value = lazyListState.firstVisibleItemIndex <= lazyListState.layoutInfo.totalItemsCount - 2
			shouldAnnounce.value = true
		}
	}
}
