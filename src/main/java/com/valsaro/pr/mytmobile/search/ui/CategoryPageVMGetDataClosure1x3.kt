/*
 * Catch-style handler for the flow of response and content pairs: it receives the collector and
 * the error, and forwards only the error to the view model.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import kotlinx.coroutines.flow.FlowCollector

class CategoryPageVMGetDataClosure1x3(private val vm: CategoryPageVM) :
    suspend (FlowCollector<Pair<SearchQueryResponse?, SearchContent>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Pair<SearchQueryResponse?, SearchContent>>,
        exception: Throwable
    ) {
        // Since no fallback pair is emitted, stateData keeps whatever value it held before the
        // failure.
        vm.handleException(exception)
    }
}
