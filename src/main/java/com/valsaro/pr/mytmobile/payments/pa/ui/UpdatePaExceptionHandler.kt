/*
 * Passes a throwable raised during a PA update to the view model's handleException. The collector
 * parameter mirrors a Flow catch action and is unused.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class UpdatePaExceptionHandler(private val model: PASetupLandingViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult<Unit, PaymentApiError>>,
        cause: Throwable,
    ) {
        model.handleException(cause)
    }
}
