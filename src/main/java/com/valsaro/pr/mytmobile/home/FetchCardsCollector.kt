/*
 * Receives each card fetch result and routes it into the view model. A success passes the card
 * data on with the refresh and prefetch flags. An error is logged, reported as an exception,
 * turned into an error event and traced for performance monitoring, and it also ends loading. The
 * flags and scope come from the caller that starts the fetch.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FetchCardsCollector(
    private val cardViewModel: CardViewModel,
    private val fromPullRefresh: Boolean,
    private val prefetch: Boolean,
    private val scope: CoroutineScope,
) : FlowCollector<RepositoryResult<CeData, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<CeData, CommonApiError>) {
        handleResult(value)
    }

    private fun handleResult(result: RepositoryResult<CeData, CommonApiError>) {

        if (result is RepositoryResult.Error) {
            val errorBody = result.errorBody

            TmoLog.e("<Card> Invalid CardRequest Object from server: ${errorBody?.message}")
            // The server error is wrapped in a new Exception so it uses the exception reporting
            // path, and the raw result is passed alongside it.
            cardViewModel.onCardFetchException(
                Exception("Invalid CardRequest Object from server: ${errorBody?.message}"),
                fromPullRefresh,
                result
            )
            cardViewModel.mutableErrorEvent.value =
                cardViewModel.errorHandler.handleRepositoryError(result)
            cardViewModel.finishLoading(prefetch)

            // The trace is labelled with the scope's class name, and its message falls back to the
            // status when the body has no message.
            TmoFirebasePerformance.onErrorTrace(
                TmoFirebasePerformance.ErrorType.API_GET_CARDS,
                scope::class.java.simpleName,
                result.errorCode,
                errorBody?.message ?: errorBody?.status
            )
        } else if (result is RepositoryResult.Success) {
            cardViewModel.onCardsFetched(
                result.data,
                fromPullRefresh,
                prefetch
            )
        }
    }
}
