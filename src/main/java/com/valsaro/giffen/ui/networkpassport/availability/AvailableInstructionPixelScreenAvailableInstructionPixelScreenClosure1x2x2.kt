/*
 * Renders one pager page by looking up the state at the page index in the captured list and
 * drawing it as an instruction item.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import com.google.accompanist.pager.PagerScope
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionPixelScreenViewModel.PagerItemState

internal class AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x2x2(
    private val instructionPageItemStateList: List<PagerItemState>
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    @UiComposable
    override operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // The page index must be below the list size, or the lookup throws before anything is
        // drawn.
        InstructionPagerItem(instructionPageItemStateList[page])
    }
}
