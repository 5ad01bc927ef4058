/*
 * Sorts ProductList items by averageStarRating, highest first, because the arguments to
 * compareValues are swapped; if a rating can be null, it sorts last.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList

import java.util.Comparator

class ProductListViewModelSortByInlinedSortedByDescendingClosure2 : Comparator<ProductList> {
    override fun compare(p0: ProductList, p1: ProductList): Int {
        return compareValues(p1.averageStarRating, p0.averageStarRating)
    }
}
