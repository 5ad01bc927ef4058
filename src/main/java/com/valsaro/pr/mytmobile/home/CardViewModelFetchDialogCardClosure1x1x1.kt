/*
 * Handles an exception from the pop-up card fetch flow, shaped as a Flow catch block taking the
 * collector and throwable: it reports the throwable to the model as not coming from pull refresh,
 * then publishes the mapped error event.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class CardViewModelFetchDialogCardClosure1x1x1(
    private val model: CardViewModel,
) : suspend (FlowCollector<RepositoryResult<CeData, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<CeData, CommonApiError>>,
        e: Throwable
    ) {
        model.onCardFetchException(
            e,
            false
        )
        model.mutableErrorEvent.value = model.errorHandler.handleRepositoryException(e)
    }
}
