/*
 * Semantics block for the results control, built from the captured UI state and a result label
 * that is computed outside this block.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import kotlin.jvm.internal.Lambda

/**
 * semantics for the result count: click label, description and polite live region
 */
internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x2x1x1x1(
    private val uiState: ProductListViewModel.ProductListUIState,
    private val resultLabel: String,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        // Both content levels must be non-null here. Each "%@" in clickResultLabel becomes
        // filteredCount, so "See %@ results" with 12 reads "See 12 results"; passing a null action
        // sets only the label.
        it.onClick(
            label = uiState.productListAemContent!!.sortAndFilterScreen!!.clickResultLabel.replace(
                oldValue = "%@",
                newValue = uiState.filteredCount.toString()
            ), action = null
        )
        it.contentDescription = resultLabel
        // A polite live region has screen readers announce description changes, such as a new
        // count, after their current speech.
        it.liveRegion = LiveRegionMode.Polite
    }
}
