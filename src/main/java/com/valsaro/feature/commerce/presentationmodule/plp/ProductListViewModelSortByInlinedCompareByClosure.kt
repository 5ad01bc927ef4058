package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing

import java.util.Comparator

class ProductListViewModelSortByInlinedCompareByClosure : Comparator<ProductPricing> {
    override fun compare(p0: ProductPricing, p1: ProductPricing): Int {
        // Only the first frpPrice entry counts; an empty list or a null
        // list gives null.
        val salePrice01 = p0.frpPrice?.firstOrNull()?.salePrice
        val salePrice02 = p1.frpPrice?.firstOrNull()?.salePrice
        // compareValues ranks null prices before any non-null price.
        return compareValues(salePrice01, salePrice02)
    }
}
