/*
 * Moves a lazy list back by one item inside a coroutine, because scrollToItem suspends. It then
 * recomputes the back and next flags and raises the announce flag. The flags are read only after
 * scrolling finishes, so they reflect the new first visible index.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AccessoriesScreenContentAccessoriesViewClosure1x2x1x2x1(
	private val coroutineScope: CoroutineScope,
	private val lazyListState: LazyListState,
	private val shouldAnnounce: MutableState<Boolean>,
	private val canScrollBack: MutableState<Boolean>,
	private val canScrollNext: MutableState<Boolean>,
) : () -> Unit  {
	override fun invoke() {
		coroutineScope.launch {
			// Scroll one item back, never before the first item
			val prev = (lazyListState.firstVisibleItemIndex - 1).takeIf { it >= 0 } ?: 0
			lazyListState.scrollToItem(prev)
			canScrollBack.value = lazyListState.firstVisibleItemIndex != 0
			// Next stays enabled while the index is at most two below the item count; with 5
			// items, indexes 0 to 3 qualify.
			canScrollNext.value = lazyListState.firstVisibleItemIndex <= lazyListState.layoutInfo.totalItemsCount - 2
			shouldAnnounce.value = true
		}
	}
}
