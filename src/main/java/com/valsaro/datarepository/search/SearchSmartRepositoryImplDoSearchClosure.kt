/*
 * Holds the arguments of one search call and, when run as a flow body, requests the search from
 * the repository's API service and emits a single mapped result. The start and limit are turned
 * into strings and the filters are encoded by the repository. NetworkResponseMapper then wraps the
 * response, mapped with SearchResponseMapper, in a RepositoryResult.
 */
package com.valsaro.datarepository.search

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.SearchResponseMapper
import com.valsaro.coredata.search.model.Filter
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import kotlinx.coroutines.flow.FlowCollector

internal class SearchSmartRepositoryImplDoSearchClosure(
    private val sort: String?,
    private val repository: SearchSmartRepositoryImpl,
    private val query: String,
    private val start: Int?,
    private val category: String?,
    private val resultsPerPage: Int,
    private val filters: List<Filter>
) : suspend (FlowCollector<RepositoryResult<SearchQueryResponse, CommonApiError>>) -> Unit {

    /**
     * No exception is caught here, so a failure in the request propagates to whoever collects the
     * flow.
     */
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<SearchQueryResponse, CommonApiError>>) {
        // An empty sort is sent as null
        var sort1: String? = null
        // For example, "" becomes null, while "price" is passed through unchanged.
        if (!sort.isNullOrEmpty()) {
            sort1 = sort
        }

        // A service is obtained from the repository on every invocation, not once per instance.
        val searchApi = repository.createSearchApiService()
        // A null start is passed as null, so the request leaves out from.
        val response = searchApi.doSearch(
            query = query,
            start = start?.toString(),
            category = category,
            limit = resultsPerPage.toString(),
            sort = sort1,
            filters = repository.buildFiltersParam(filters)
        )
        collector.emit(NetworkResponseMapper.mapToRepositoryResult(response, mapper = SearchResponseMapper))
    }
}
