/*
 * Serves as the catch step of the plan-validation flow. It forwards any upstream exception to
 * handleException with true, the same flag PlanValidationCollector uses for error results.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class ValidatePlanErrorHandler(
    private val viewModel: EnterDeviceIMEIViewModel,
) : suspend (FlowCollector<RepositoryResult<Unit, SimSwapErrorResponse>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult<Unit, SimSwapErrorResponse>>,
        e: Throwable,
    ) {
        viewModel.handleException(e, true)
    }
}
