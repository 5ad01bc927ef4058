/*
 * Collector for the results of a paging request. It has the same branches as DoSearchCollector,
 * but a success calls updateSearchResults where DoSearchCollector calls saveSearchResults.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class GetMoreResultsCollector(private val vm: CategoryPageVM) :
    FlowCollector<RepositoryResult<SearchQueryResponse, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<SearchQueryResponse, CommonApiError>) {
        when (value) {
            is RepositoryResult.Error -> {
                vm.handleError(value)
            }
            is RepositoryResult.Success -> {
                // Stored results for vm.category are updated here instead of saved as new.
                vm.repository.updateSearchResults(
                    vm.category,
                    value.data as SearchQueryResponse
                )
            }
        }
    }
}
