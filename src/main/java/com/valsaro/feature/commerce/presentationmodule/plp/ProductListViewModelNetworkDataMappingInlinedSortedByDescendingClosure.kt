/*
 * Orders SortOption entries by value from highest to lowest, because the arguments to
 * compareValues are swapped, so "b" comes before "a".
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortOption

import java.util.Comparator

class ProductListViewModelNetworkDataMappingInlinedSortedByDescendingClosure: Comparator<SortOption> {
    override fun compare(p0: SortOption, p1: SortOption): Int {
        return compareValues(p1.value, p0.value)
    }
}
