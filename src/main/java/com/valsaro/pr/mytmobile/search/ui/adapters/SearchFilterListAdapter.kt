/*
 * Sets up a list adapter with a single delegate, SearchFilterDelegate at view type 0, for a list
 * of search filters.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.SearchFilterDelegate

class SearchFilterListAdapter : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager.addDelegate(SearchFilterDelegate(0))
    }
}
