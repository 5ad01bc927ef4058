/*
 * Orders SortOption entries by value alone, using the String comparator passed in by the caller;
 * every other field is ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortOption

import java.util.Comparator

class ProductListViewModelOsDataMappingInlinedCompareByClosure(private val comparator: Comparator<in String>) : Comparator<SortOption> {

    override fun compare(p0: SortOption, p1: SortOption): Int {
        return comparator.compare(p0.value, p1.value)
    }
}
