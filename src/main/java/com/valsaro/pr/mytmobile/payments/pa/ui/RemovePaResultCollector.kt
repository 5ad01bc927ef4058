/*
 * Receives each PA removal result as the flow's collector and hands it to handleResult. Errors go
 * to the view model's handleError, while a success is logged and posts a PARemoveSuccess event on
 * the view model's mutableEvent.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class RemovePaResultCollector(
    private val model: PASetupLandingViewModel,
) :
    FlowCollector<RepositoryResult<Unit, PaymentApiError>> {

    override suspend fun emit(value: RepositoryResult<Unit, PaymentApiError>) {
        // Delegating keeps handleResult usable directly, outside flow collection.
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<Unit, PaymentApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                model.handleError(result)
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<PA> successfully removed the PA payment method.")
                model.mutableEvent.value = PASetupLandingViewModel.Event.PARemoveSuccess()
            }
        }
    }
}
