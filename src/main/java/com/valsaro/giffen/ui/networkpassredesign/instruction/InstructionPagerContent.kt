/*
 * Returns pager page content that draws InstructionPagerItem for the state at each page index.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal fun instructionPagerContent(
  instructionPageItemStateList: List<AvailableInstructionOtherScreenViewModel.PagerItemState>
): @Composable (PagerScope.(page: Int) -> Unit) {
  // page indexes the list directly, so the pager must not have more pages than the list has items.
  return { page -> InstructionPagerItem(pagerItemState = instructionPageItemStateList[page]) }
}
