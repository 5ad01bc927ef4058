/*
 * Adapts a string comparator so that SortOption elements are ordered by their value.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortOption

class ProductListViewModelBrandDataMappingInlinedCompareByClosure<T>(val cmp: java.util.Comparator<in String>) : java.util.Comparator<T> {
  /**
   * Both arguments must be SortOption instances, or the casts throw.
   */
  override fun compare(a: T, b: T): Int = cmp.compare((a as SortOption).value,(b as SortOption).value)
}
