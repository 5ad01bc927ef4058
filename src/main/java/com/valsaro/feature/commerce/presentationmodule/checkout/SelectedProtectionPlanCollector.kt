/*
 * Collects selected protection plan results. A success that carries a service stores it in the
 * view model's UI state and logs its family name. An error records the error state, with a retry
 * that observes the plan again.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Service

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SelectedProtectionPlanCollector(
    private val model: OrderConfirmationViewModel
) : FlowCollector<DataResult<Service, ApiError>> {
    override suspend fun emit(value: DataResult<Service, ApiError>) {
        when (value) {
            is DataResult.Success -> {
                // A success with null data is skipped, so the previously stored service stays in
                // state.
                value.data?.let {
                    model.mutableUiState.update { state ->
                        state.copy(service = it)
                    }
                    TmoLog.d("selected protection plan: ${it.familyName}")
                }
            }
            is DataResult.Error -> {
                model.updateStateWithError(value, ObserveProtectionPlanRetryAction(model))
            }
        }
    }
}
