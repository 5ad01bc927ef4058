/*
 * Sets the accessibility click label of a product item to the content's clicked label followed
 * directly by the product's family name.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList

internal class ProductListItemProductListItemClosure2x2(
    private val uiState: ProductListViewModel.ProductListUIState,
    private val product: ProductList,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // No action is passed, so this call only sets the label.
        semantics.onClick(
            uiState.productListAemContent?.clickedLabel.plus(product.familyName),
            null,
        )
    }
}
