/*
 * Pager page renderer over a captured state list: each page index selects one PagerItemState and
 * passes it to SamsungScreenPagerItem.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal class ESimAvailibilitySamsungScreenESimAvailabilitySamsungScreenClosure1x2x2(private val pageItemStateList: List<AvailableInstructionSamsungScreenViewModel.PagerItemState>) :
    @androidx.compose.runtime.Composable
    ((androidx.compose.foundation.pager.PagerScope, Int) -> Unit) {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // Page indices must stay within the list bounds; an index past the end throws
        // IndexOutOfBoundsException.
        SamsungScreenPagerItem(pagerItemState = pageItemStateList[page])
    }
}
