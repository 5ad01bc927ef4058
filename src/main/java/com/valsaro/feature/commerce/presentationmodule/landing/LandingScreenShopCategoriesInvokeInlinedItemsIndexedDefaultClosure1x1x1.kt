/*
 * Key provider for an indexed grid: fetches items[index] and hands index and item to the key
 * function; an out-of-range index throws.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList

class LandingScreenShopCategoriesInvokeInlinedItemsIndexedDefaultClosure1x1x1(
    private val key: (Int, CategoryList) -> Any,
    private val items: List<CategoryList>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
