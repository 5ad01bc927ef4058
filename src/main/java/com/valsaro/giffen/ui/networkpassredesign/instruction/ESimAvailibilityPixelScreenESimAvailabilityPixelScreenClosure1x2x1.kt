/*
 * Renders each pager page as an InstructionPagerItem, using the page index to pick its state from
 * the held list.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

@OptIn(ExperimentalFoundationApi::class)
internal class ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x2x1(private val instructionPageItemStateList: List<AvailableInstructionPixelScreenViewModel.PagerItemState>) :
	@Composable (PagerScope, Int) -> Unit {
	@Composable
	@ComposableTarget("androidx.compose.ui.UiComposable")
	override fun invoke(pagerScope: PagerScope, page: Int) {
		// The pager's page count must not exceed the list size, since List.get throws for an
		// out-of-range index.
		InstructionPagerItem(pagerItemState = instructionPageItemStateList[page])
	}
}
