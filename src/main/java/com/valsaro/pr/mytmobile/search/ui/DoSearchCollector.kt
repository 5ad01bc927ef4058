/*
 * Collector for the results of a new search. An error result goes to the view model's handleError;
 * a success result is saved in the repository under the view model's current category.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class DoSearchCollector(private val vm: CategoryPageVM) :
    FlowCollector<RepositoryResult<SearchQueryResponse, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<SearchQueryResponse, CommonApiError>) {
        // The when has no else branch, so it relies on RepositoryResult having only Error and
        // Success.
        when (value) {
            is RepositoryResult.Error -> {
                vm.handleError(value)
            }
            is RepositoryResult.Success -> {
                // Results are stored, not applied to the UI state; the view model's state changes
                // only through whatever observes the repository.
                vm.repository.saveSearchResults(
                    vm.category,
                    value.data as SearchQueryResponse
                )
            }
        }
    }
}
