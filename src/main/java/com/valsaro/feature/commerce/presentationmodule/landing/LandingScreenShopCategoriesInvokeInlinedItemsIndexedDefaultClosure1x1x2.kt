/*
 * Span provider for an indexed lazy grid that adapts a per-item span function to the grid's
 * (scope, index) form.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList

class LandingScreenShopCategoriesInvokeInlinedItemsIndexedDefaultClosure1x1x2(
    private val span: (LazyGridItemSpanScope, Int, CategoryList) -> GridItemSpan,
    private val items: List<CategoryList>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up items[index] on every call so the span function receives the category itself; an
     * index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
