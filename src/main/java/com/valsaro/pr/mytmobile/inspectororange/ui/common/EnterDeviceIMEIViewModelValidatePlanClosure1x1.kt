/*
 * Runs one plan-validation request and wires three helpers around the repository flow.
 * ValidatePlanOnStart posts a Loading event before the first value, ValidatePlanErrorHandler takes
 * exceptions, and PlanValidationCollector takes each emitted result.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.coredata.inspectororange.dto.ValidatePlanRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

// Sends the IMEI and rate plan for validation and collects the result.
internal class EnterDeviceIMEIViewModelValidatePlanClosure1x1(
    private val imei: String,
    private val selectedRatePlan: String,
    private val viewModel: EnterDeviceIMEIViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.validatePlan(ValidatePlanRequest(imei, selectedRatePlan))
            .onStart { ValidatePlanOnStart(viewModel).invoke(this) }
            .catch { ValidatePlanErrorHandler(viewModel)(this, it) }
            .collect(PlanValidationCollector(viewModel))
    }
}
