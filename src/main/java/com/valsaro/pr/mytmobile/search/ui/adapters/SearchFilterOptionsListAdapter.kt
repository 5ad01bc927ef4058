/*
 * Sets up the list adapter for filter options: sort criteria rows at view type 0 and check-box
 * filter rows, drawn by FilterItemDelegate, at view type 1.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.FilterItemDelegate
import com.valsaro.pr.mytmobile.search.ui.adapters.delegates.SortCriteriaItemDelegate

class SearchFilterOptionsListAdapter : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager
            .addDelegate(SortCriteriaItemDelegate(0))
            .addDelegate(FilterItemDelegate(1))
    }
}
