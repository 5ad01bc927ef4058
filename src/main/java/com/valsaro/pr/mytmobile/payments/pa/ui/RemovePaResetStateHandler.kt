/*
 * Sets the landing state back to Ready after PA removal. The collector and nullable cause mirror a
 * Flow onCompletion action and are ignored, so the state resets after failures too.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class RemovePaResetStateHandler(private val model: PASetupLandingViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult<Unit, PaymentApiError>>,
        e: Throwable?,
    ) {
        model.mutableState.value = PASetupLandingViewModel.State.Ready
    }
}
