/*
 * Sets up the list adapter for a category's results: article rows, sellable rows and a load-more
 * row, each drawn by its own delegate and registered with view types 0, 1 and 2.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.ArticleItemDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.LoadMoreItemDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.SellableItemDelegate

class CategoryItemsAdapter : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager
            .addDelegate(ArticleItemDelegate(0))
            .addDelegate(SellableItemDelegate(1))
            .addDelegate(LoadMoreItemDelegate(2))
    }
}
