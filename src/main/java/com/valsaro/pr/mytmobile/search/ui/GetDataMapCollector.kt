/*
 * Collector that unwraps repository results into search content for a downstream collector.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class GetDataMapCollector(private val collector: FlowCollector<SearchContent>) :
    FlowCollector<RepositoryResult<*, *>> {
    override suspend fun emit(result: RepositoryResult<*, *>) {
        val data = when (result) {
            is RepositoryResult.Error -> {
                // Any error result throws here, which ends the flow; the catch handler in
                // CategoryPageVMGetDataClosure1x3 then receives this exception.
                throw Exception("content missing")
            }
            is RepositoryResult.Success -> {
                // The data is cast to SearchContent, so a success holding any other type throws.
                result.data as SearchContent
            }
        }
        collector.emit(data)
    }
}
