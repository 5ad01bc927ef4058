/*
 * Sets up the list adapter for popular search content: popular items, item headers and quick
 * links, each drawn by its own delegate, registered one call at a time with view types 0, 1 and 2.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.ItemHeaderDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.PopularItemDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.QuickLinkDelegate

class PopularItemsAdapter : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager.addDelegate(PopularItemDelegate(0))
        delegatesManager.addDelegate(ItemHeaderDelegate(1))
        delegatesManager.addDelegate(QuickLinkDelegate(2))
    }
}
