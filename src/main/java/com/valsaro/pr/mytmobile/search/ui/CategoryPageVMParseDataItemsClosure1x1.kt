/*
 * Click action for a sellable result item: it reports the click to two analytics calls, then sets
 * a navigation event on the view model, or reports an error when the item has no call to action.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.coredata.search.model.SearchQueryResponse

class CategoryPageVMParseDataItemsClosure1x1(
    private val item: ResultItem,
    private val vm: CategoryPageVM,
    private val response: SearchQueryResponse
) : () -> Unit {
    override fun invoke() {
        // The item must be a ResultItem.Sellable, because any other subtype makes this cast throw.
        val cta = (item as ResultItem.Sellable).cta
        if (cta != null) {
            vm.searchAnalytics.reportResultItemClick(
                (item as ResultItem.Sellable).title
            )
            vm.postCoveoClickAnalytics(
                response,
                cta,
                (item as ResultItem.Sellable).title,
                (item as ResultItem.Sellable).documentUriHash,
                (item as ResultItem.Sellable).source,
                item
            )
            // Navigation is posted only after both analytics calls return, so a throw in either
            // one stops it.
            vm.eventData.value = CategoryPageVM.Event.Navigate(cta)
        } else {
            // A missing call to action never navigates.
            vm.handleException(Exception("no cta"))
        }
    }
}
