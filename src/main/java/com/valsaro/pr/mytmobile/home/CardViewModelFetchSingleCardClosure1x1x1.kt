/*
 * Handles an exception thrown while fetching the single card at cardPos; its signature matches a
 * Flow catch action. It hides that card's spinner, maps the throwable to the model's error event
 * and records an error trace.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.common.CardEngineActions
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.flow.FlowCollector

class CardViewModelFetchSingleCardClosure1x1x1(private val model: CardViewModel, private val cardPos: Int) :
    suspend (FlowCollector<RepositoryResult<CeData, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<CeData, CommonApiError>>, e: Throwable) {
        model.cardActions.send(CardEngineActions.HideSpinnerOnCardView(cardPos))
        model.mutableErrorEvent.value = model.errorHandler.handleRepositoryException(e)
        // The trace is tagged with the collector's runtime class name and the exception message,
        // which may be null.
        TmoFirebasePerformance.onErrorTrace(
            TmoFirebasePerformance.ErrorType.API_GET_SINGLE_CARD,
            collector::class.java.simpleName,
            message = e.message
        )
    }
}
