/*
 * Click action for an article result item: when the article has a call to action, it reports the
 * click to analytics and then sets a navigation event; otherwise it sends a "no cta" error to the
 * view model.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.coredata.search.model.SearchQueryResponse

class CategoryPageVMParseDataItemsClosure1x2(
    private val item: ResultItem,
    private val vm: CategoryPageVM,
    private val response: SearchQueryResponse
) : () -> Unit {
    override fun invoke() {
        // The item must be a ResultItem.Article, because any other subtype makes this cast throw.
        val cta = (item as ResultItem.Article).cta
        if (cta != null) {
            (item as ResultItem.Article).title?.let { vm.searchAnalytics.reportResultItemClick(it) }
            (item as ResultItem.Article).title?.let {
                vm.postCoveoClickAnalytics(
                    response,
                    cta,
                    it,
                    (item as ResultItem.Article).documentUriHash,
                    (item as ResultItem.Article).source,
                    item
                )
            }
            // The title may be null: both analytics calls are then skipped, but navigation to the
            // call to action still happens.
            vm.eventData.value = CategoryPageVM.Event.Navigate(cta)
        } else {
            vm.handleException(Exception("no cta"))
        }
    }
}
