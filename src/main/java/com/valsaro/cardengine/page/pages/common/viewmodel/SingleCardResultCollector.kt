/*
 * Collects the result of refetching the single card at cardPos. An error is reported under the
 * fragment tag, raised as an Error event for that position and published as a mapped error. A
 * success hands the data and position to updateSingleCard.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling the fetched data.
 * **/
class SingleCardResultCollector(
  private val model: CeCardViewModel,
  private val cardPos: Int
) :
  FlowCollector<RepositoryResult<CeData, CommonApiError>> {

  override suspend fun emit(value: RepositoryResult<CeData, CommonApiError>) {
    val result = value
    if (result is RepositoryResult.Error) {
      // This mirrors the single-card exception handler, but the failure text here is the server
      // message, which may be null.
      model.onFetchFailed(model.fragmentTag, result.errorBody?.message)
      CeSdkLog.e("Response from server is invalid")
      model.ceEvents.value = CeCardViewModel.CardEvent.Error(cardPos)
      model.liveErrorEvent.value = model.errorHandler.getError(result)
    } else if (result is RepositoryResult.Success) {
      model.updateSingleCard(result.data, cardPos)
    }
  }
}
