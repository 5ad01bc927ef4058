/*
 * Suspend function object shaped like a flow catch handler for search query results: it takes the
 * collector and the thrown error, ignores the collector and hands the error to the view model.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class CategoryPageVMDoSearchClosure1x1(private val vm: CategoryPageVM) :
    suspend (FlowCollector<RepositoryResult<SearchQueryResponse, CommonApiError>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult<SearchQueryResponse, CommonApiError>>,
        exception: Throwable
    ) {
        // Nothing is emitted here, so the downstream collector gets no result for the failed
        // search.
        vm.handleException(exception)
    }

}
