/*
 * Returns pager page content that draws SimInfoPagerItem for each page's state, and a page count
 * above the list size throws on lookup.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal fun simInfoPagerContent(
  pageItemStateList: List<AvailableInstructionOtherScreenViewModel.PagerItemState>
): @Composable (PagerScope.(page: Int) -> Unit) {
  return { page -> SimInfoPagerItem(pagerItemState = pageItemStateList[page]) }
}
