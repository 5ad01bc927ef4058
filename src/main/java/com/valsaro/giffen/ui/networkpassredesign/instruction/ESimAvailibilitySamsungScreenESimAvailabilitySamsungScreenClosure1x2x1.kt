/*
 * Pager page content that renders one SamsungScreenPagerItem per page, using the page index to
 * pick its state from the captured list.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal class ESimAvailibilitySamsungScreenESimAvailabilitySamsungScreenClosure1x2x1(private val instructionPageItemStateList: List<AvailableInstructionSamsungScreenViewModel.PagerItemState>) :
    @androidx.compose.runtime.Composable
    ((androidx.compose.foundation.pager.PagerScope, Int) -> Unit) {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // The pager's page count must not exceed the list size, or this index lookup throws.
        SamsungScreenPagerItem(pagerItemState = instructionPageItemStateList[page])
    }
}
