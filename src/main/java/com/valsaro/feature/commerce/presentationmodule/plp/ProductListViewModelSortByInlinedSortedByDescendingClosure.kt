package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing

import java.util.Comparator

class ProductListViewModelSortByInlinedSortedByDescendingClosure : Comparator<ProductPricing> {
    override fun compare(p0: ProductPricing, p1: ProductPricing): Int {
        // Only the first frpPrice entry counts; an empty or null
        // list gives null.
        val salePrice01 = p0.frpPrice?.firstOrNull()?.salePrice
        val salePrice02 = p1.frpPrice?.firstOrNull()?.salePrice
        // Swapped arguments give descending order; null prices end up last.
        return compareValues(salePrice02, salePrice01)
    }
}
