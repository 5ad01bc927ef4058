/*
 * Builds the search list for recent and popular queries, recent group first and then popular, with
 * a header taken from the search content labels before each non-empty group.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.uimodel.PopularItem
import com.valsaro.pr.mytmobile.search.uimodel.RecentItem
import com.valsaro.pr.mytmobile.search.uimodel.SearchListHeaderItem

internal fun combineRecentAndPopular(
    recent: List<RecentItem>,
    popular: List<PopularItem>,
    result: RepositoryResult<SearchContent, CommonApiError>
): List<ListAdapterItem> {
    TmoLog.d("<Search> GET RECENT AND POPULAR")
    val items = mutableListOf<ListAdapterItem>()

    // An error result throws before either list is checked, so the exception reaches the caller
    // even when both lists are empty.
    val data = when(result) {
        is RepositoryResult.Error -> throw Exception(result.errorBody?.message)
        is RepositoryResult.Success -> result.data
    }

    // Empty groups get no header: two recent items and no popular ones give three entries, one
    // header and two items.
    if (recent.isNotEmpty()) {
        TmoLog.d("<Search> RECENT not empty")
        items.add(SearchListHeaderItem(data.searchPage.recentSearchesLabel))
        items.addAll(recent)
    }
    if (popular.isNotEmpty()) {
        TmoLog.d("<Search> POPULAR not empty")
        items.add(SearchListHeaderItem(data.searchPage.popularLabel))
        items.addAll(popular)
    }
    return items.toList()
}
