/*
 * Handles exceptions from a dialog card fetch. It reports each one to the view model as a
 * non-pull-refresh failure, then publishes a user-facing error built by the error handler.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling any exceptions emitted during the request.
 * **/
internal class CeCardViewModelFetchDialogCardClosure1x1(private val model: CeCardViewModel) :
  suspend (FlowCollector<RepositoryResult<CeData, CommonApiError>>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<RepositoryResult<CeData, CommonApiError>>, e: Throwable) {
    model.onCardFetchException(e, false)
    // This runs after onCardFetchException, so it overrides any liveErrorEvent value that call may
    // have set.
    model.liveErrorEvent.value = model.errorHandler.getError(e)
  }
}
