/*
 * Builds a new CategoryItemsAdapter on each call and routes its item clicks to
 * CategoryItemClickHandler, which executes the clicked item's action.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.pr.mytmobile.search.ui.adapters.CategoryItemsAdapter

/**
 * A factory for [CategoryItemsAdapter]
 */
internal object CategoryPageFragmentCategoryItemsAdapterClosure2 : Function0<CategoryItemsAdapter> {
    override fun invoke(): CategoryItemsAdapter {
        return CategoryItemsAdapter().apply {
            itemClickListener = CategoryItemClickHandler
        }
    }
}
