/*
 * Renders one pager page by indexing the captured state list with the page number and drawing that
 * state as a Samsung screen item.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import com.google.accompanist.pager.PagerScope
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel.PagerItemState

internal class AvailableInstructionSamsungScreenAvailableInstructionSamsungScreenClosure1x2x4(
    private val pageItemStateList: List<PagerItemState>
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    @UiComposable
    override operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // A page outside the list's range throws IndexOutOfBoundsException, so the pager's page
        // count must match this list.
        SamsungScreenPagerItem(pageItemStateList[page])
    }
}
