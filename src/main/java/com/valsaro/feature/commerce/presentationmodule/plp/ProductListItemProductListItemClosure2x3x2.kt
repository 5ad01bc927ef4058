/*
 * Click action like the empty-argument variant, but it passes "Not Promo First" as the second
 * argument to navigateToProductDetail.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList

internal class ProductListItemProductListItemClosure2x3x2(
    private val product: ProductList,
    private val navigateToProductDetail: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when the URL-encoded family name is null.
        product.urlEncodedFamilyName?.let { navigateToProductDetail(it, "Not Promo First") }
    }
}
