/*
 * Wraps the source flow: each collect call subscribes to the source once, through a
 * ContentCollector around the downstream collector. Every source item yields exactly one
 * downstream item, so the output keeps the source's count and order.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps repository results to search content; errors are reported to the view model and emitted as null
class FilterViewModelSpecialInlinedMapClosure(val source: Flow<RepositoryResult<SearchContent, CommonApiError>>, val model: FilterViewModel) :
  Flow<SearchContent?> {

  override suspend fun collect(collector: FlowCollector<SearchContent?>) {
    source.collect(ContentCollector(collector, model))
  }

  class ContentCollector<T>(val collector: FlowCollector<SearchContent?>, val model: FilterViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
      // The cast binds the generic T to the repository result type. This class only feeds the
      // collector with items of the source flow.
      val result = value as RepositoryResult<SearchContent, CommonApiError>
      collector.emit(
        when (result) {
          is RepositoryResult.Error -> {
            // The view model receives the error before null reaches the downstream collector.
            model.handleError(result)
            null
          }
          is RepositoryResult.Success -> result.data as SearchContent
        }
      )
    }
  }
}
