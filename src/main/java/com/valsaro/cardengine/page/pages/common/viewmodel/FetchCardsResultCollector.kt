/*
 * Collects card list fetch results for the view model and carries the pull-to-refresh flag. Server
 * errors become a CeHttpException and take the same onCardFetchException path as thrown
 * exceptions, so both kinds of failure are handled alike. Successful results go to
 * handleCardRequest.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.cardengine.datarepository.network.error.exception.CeHttpException
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling the fetched data.
 * **/
class FetchCardsResultCollector(
  private val model: CeCardViewModel,
  private val fromPullRefresh: Boolean
) : FlowCollector<RepositoryResult<CeData, CommonApiError>> {

  override suspend fun emit(value: RepositoryResult<CeData, CommonApiError>) {
    handleResult(value)
  }

  fun handleResult(result: RepositoryResult<CeData, CommonApiError>) {
    if (result is RepositoryResult.Error) {
      CeSdkLog.e("HttpException from server: ${result.errorCode} ${result.errorBody?.message}")
      // The exception wraps errorCode and the optional body message; a missing body gives a null
      // message.
      model.onCardFetchException(
        CeHttpException(
          result.errorCode,
          result.errorBody?.message
        ), fromPullRefresh
      )
    } else if (result is RepositoryResult.Success) {
      // Passes the whole CeData, not just its cards, together with the refresh flag.
      model.handleCardRequest(result.data, fromPullRefresh)
    }
  }
}
