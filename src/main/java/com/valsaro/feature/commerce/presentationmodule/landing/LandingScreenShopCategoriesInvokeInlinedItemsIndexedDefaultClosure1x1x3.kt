/*
 * Content-type provider for the category grid that reports null for every item.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList

class LandingScreenShopCategoriesInvokeInlinedItemsIndexedDefaultClosure1x1x3(
    private val items: List<CategoryList>
) : (Int) -> Any? {
    // Items carry no content type.
    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index throws instead of returning null.
        items[index]
        return null
    }
}
