/*
 * Handles exceptions thrown while a card list is fetched, in the shape of a flow catch handler
 * that takes the collector and the Throwable; it forwards the exception to the view model together
 * with the pull-to-refresh flag.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling any exceptions emitted during the request.
 * **/
internal class CeCardViewModelFetchCardsClosure1x1x1x1(
  private val model: CeCardViewModel,
  private val fromPullRefresh: Boolean
) : suspend (FlowCollector<RepositoryResult<CeData, CommonApiError>>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<RepositoryResult<CeData, CommonApiError>>, e: Throwable) {
    // Nothing is emitted to the collector, so the flow simply completes after the failure.
    model.onCardFetchException(e, fromPullRefresh)
  }
}
