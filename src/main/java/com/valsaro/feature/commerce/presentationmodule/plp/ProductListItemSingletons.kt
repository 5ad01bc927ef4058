/*
 * Keeps the ProductListItem composable in a mutable internal property, so code in this module can
 * read the shared lambda or reassign it.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList

@Suppress("ktlint:standard:function-naming")
internal object ProductListItemSingletons {
    // Product list item with a default state, an empty product and no-op callbacks
    internal var lambda1: @Composable () -> Unit = {
        ProductListItem(
            uiState = ProductListViewModel.ProductListUIState(),
            product = ProductList(),
            navigateToProductDetail = { _, _ -> },
            onOpenPromotionListBottomSheetAnalyticsEvent = {},
            onOpenPromotionDetailBottomSheetAnalyticsEvent = {},
            getProductTileValue = { "" },
        )
    }
}
