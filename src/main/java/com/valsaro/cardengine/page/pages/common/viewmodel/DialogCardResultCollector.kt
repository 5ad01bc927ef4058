/*
 * Collects the result of a dialog card fetch. On error it stops loading and publishes the mapped
 * error; on success it stops loading and asks the UI to show the first returned card in a dialog.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling the fetched data.
 * **/
class DialogCardResultCollector(private val model: CeCardViewModel) :
  FlowCollector<RepositoryResult<CeData, CommonApiError>> {

  /**
   * emit only forwards to handleResult, which is public and can also be called outside a flow.
   */
  override suspend fun emit(value: RepositoryResult<CeData, CommonApiError>) {
    handleResult(value)
  }

  fun handleResult(result: RepositoryResult<CeData, CommonApiError>) {
    if (result is RepositoryResult.Error) {
      // Loading is cleared in both branches; a result that is neither Error nor Success is ignored
      // and leaves loading unchanged.
      model.setIsLoading(false)
      model.liveErrorEvent.value = model.errorHandler.getError(result)
      TmoLog.e("<Ce Pages> Error occurred while fetching pop-up card: ${result.errorBody?.message}")
    } else if (result is RepositoryResult.Success) {
      model.setIsLoading(false)
      // Only cards[0] is shown and any extra cards are dropped; an empty list is only logged, with
      // no error published to the UI.
      if (result.data.cards.isNotEmpty()) {
        model.ceEvents.value = CeCardViewModel.CardEvent.ShowCardDialog(result.data.cards[0])
      } else {
        TmoLog.e("<Ce Pages> Response from server is invalid")
      }
    }
  }
}
