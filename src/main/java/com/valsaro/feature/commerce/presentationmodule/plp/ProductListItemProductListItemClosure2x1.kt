/*
 * Click action that sends the product's URL-encoded family name, with an empty second argument, to
 * navigateToProductDetail.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList

internal class ProductListItemProductListItemClosure2x1(
    private val product: ProductList,
    private val navigateToProductDetail: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // No navigation happens when that name is null.
        product.urlEncodedFamilyName?.let { navigateToProductDetail(it, "") }
    }
}
