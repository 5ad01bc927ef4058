/*
 * Supplies a semantics block that sets an element's content description from the UI state given at
 * construction.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x2x2x1x1(private val uiState: ProductListViewModel.ProductListUIState) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A null at any step of this chain gives an empty description instead of null.
        semantics.contentDescription = uiState.productListAemContent?.sortAndFilterScreen?.clearResultLabel.orEmpty()
    }
}
