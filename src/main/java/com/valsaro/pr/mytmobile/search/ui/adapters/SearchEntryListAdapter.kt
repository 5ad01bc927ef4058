/*
 * Sets up the list adapter for the search entry list: a list header, recent searches, popular
 * items, suggestions and top suggestions, each drawn by its own delegate. View types run 0 to 4 in
 * that order, and PopularItemDelegate gets 2 here but 0 in PopularItemsAdapter.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.PopularItemDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.RecentItemDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.SearchListHeaderDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.SuggestionItemDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.TopSuggestionItemDelegate

class SearchEntryListAdapter : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager
            .addDelegate(SearchListHeaderDelegate(0))
            .addDelegate(RecentItemDelegate(1))
            .addDelegate(PopularItemDelegate(2))
            .addDelegate(SuggestionItemDelegate(3))
            .addDelegate(TopSuggestionItemDelegate(4))
    }
}
