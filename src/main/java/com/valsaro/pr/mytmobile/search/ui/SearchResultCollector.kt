/*
 * Consumes search results into view model state and emits nothing further. Each value goes either
 * to the model's error handler or, on success, is turned into a count for the model's current
 * category. On success the response is also cached in the model's repository under that category.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector(val model: FilterViewModel) : FlowCollector<RepositoryResult<SearchQueryResponse, CommonApiError>> {
  override suspend fun emit(value: RepositoryResult<SearchQueryResponse, CommonApiError>) {
    handleSearchResult(value)
  }

  // Publishes the result count for the current category and caches the results
  private suspend fun handleSearchResult(result: RepositoryResult<SearchQueryResponse, CommonApiError>) {
    when (result) {
      is RepositoryResult.Error -> {
        model.handleError(result)
      }
      is RepositoryResult.Success -> {
        TmoLog.d("<Search> search filter results...")
        model.resultCount.value = model.countForCategory(result.data as SearchQueryResponse)
        // The cache uses model.category as read at this step, so the cached category matches the
        // one counted just above.
        model.repository.saveTempSearchResults(model.category,  result.data as SearchQueryResponse)
      }
    }
  }
}
