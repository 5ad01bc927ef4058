/*
 * Handles an exception while refetching the single card at cardPos. It publishes the mapped error,
 * raises an Error event for that position, and reports the failure under the fragment tag.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling the errors on the request
 * **/
internal class CeCardViewModelFetchSingleCardClosure1x1x1(
  private val model: CeCardViewModel,
  private val cardPos: Int
) : suspend (FlowCollector<RepositoryResult<CeData, CommonApiError>>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<RepositoryResult<CeData, CommonApiError>>, e: Throwable) {
    model.liveErrorEvent.value = model.errorHandler.getError(e)
    model.ceEvents.value = CeCardViewModel.CardEvent.Error(cardPos)
    // The text passed is e.toString(), which carries the exception class name as well as its
    // message.
    model.onFetchFailed(model.fragmentTag, e.toString())
  }
}
