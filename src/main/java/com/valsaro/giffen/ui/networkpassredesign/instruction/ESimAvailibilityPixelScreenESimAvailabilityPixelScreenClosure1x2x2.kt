/*
 * Draws each pager page with SimInfoPagerItem, picking that page's state from the held list by
 * index; the PagerScope argument is ignored.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

@OptIn(ExperimentalFoundationApi::class)
internal class ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x2x2(private val pageItemStateList: List<AvailableInstructionPixelScreenViewModel.PagerItemState>) :
	@Composable (PagerScope, Int) -> Unit {
	@Composable
	@ComposableTarget("androidx.compose.ui.UiComposable")
	override fun invoke(pagerScope: PagerScope, page: Int) {
		// The lookup indexes directly, so a page beyond the list's last element throws rather than
		// rendering nothing.
		SimInfoPagerItem(pagerItemState = pageItemStateList[page])
	}
}
