/*
 * Receives the purchase flow's collector and the thrown error, in the shape of a catch handler. It
 * passes the error to handleException tagged PURCHASE_DATAPASS, then records an API_IDP_PURCHASE
 * trace, and emits nothing back into the flow.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.orchestrator.idp.model.IdpPurchaseResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles an exception thrown by the purchase flow and records an error trace.
 */
class IDPViewModelPurchaseDataPassClosure1x1x2(
    private val viewModel: IDPViewModel,
) : suspend (FlowCollector<RepositoryResult<IdpPurchaseResponse, IDPError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<IdpPurchaseResponse, IDPError>>,
        e: Throwable
    ) {
        viewModel.handleException(error = e, idpApiType = IDPApiType.PURCHASE_DATAPASS)
        TmoFirebasePerformance.onErrorTrace(
            TmoFirebasePerformance.ErrorType.API_IDP_PURCHASE,
            collector::class.java.simpleName,
            null,
            e.message
        )
    }
}
