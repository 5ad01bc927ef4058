/*
 * Suspend function object that joins a possibly null search response and the search content into
 * one pair.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse

class CategoryPageVMGetDataClosure1x2 :
    suspend (SearchQueryResponse?, SearchContent) -> Pair<SearchQueryResponse?, SearchContent> {
    override suspend operator fun invoke(
        results: SearchQueryResponse?,
        ui: SearchContent
    ): Pair<SearchQueryResponse?, SearchContent> {
        // A null response is kept as it is; GetDataCollector later turns it into the RefreshNeeded
        // state.
        return Pair(results, ui)
    }
}
