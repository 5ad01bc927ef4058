/*
 * Receives the result of fetching the single card at one position. A success shows the returned
 * card data at that position. An error hides the spinner, posts a mapped error event, logs the
 * failure, sends an error card for the same position and records a performance trace.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.CardEngineActions
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for single card fetch results
 */
class FetchSingleCardCollector(
    private val model: CardViewModel,
    private val position: Int,
    private val scope: CoroutineScope
): FlowCollector<RepositoryResult<CeData, CommonApiError>> {
    override suspend fun emit(result: RepositoryResult<CeData, CommonApiError>) {
        when(result) {
            is RepositoryResult.Success -> model.showCard(result.data, position)
            is RepositoryResult.Error -> {
                // Both card actions target the same position, so the spinner for the failed card
                // is cleared before the error card is requested.
                model.cardActions.send(CardEngineActions.HideSpinnerOnCardView(position))
                model.mutableErrorEvent.value = model.errorHandler.handleRepositoryError(result)

                TmoLog.e("<Card> Response from server is invalid")
                model.cardActions.send(CardEngineActions.ShowErrorCard(position))
                // The trace is tagged with the runtime class name of the held scope, plus the
                // error code and the error body's message, which may be null.
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_GET_SINGLE_CARD,
                    scope::class.java.simpleName,
                    result.errorCode,
                    result.errorBody?.message
                )
            }
        }
    }
}
