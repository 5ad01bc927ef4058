/*
 * Turns each result emitted by the audit-record update flow into view-model effects: a success is
 * only logged, while an error is put into the view model's error state together with a retry
 * action. Any other result variant is ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import android.util.Log
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.UpdateAuditResponse
import kotlinx.coroutines.flow.FlowCollector

class AuditRecordsResultCollector(
    private val viewModel: PlaceOrderViewModel
) : FlowCollector<DataResult<UpdateAuditResponse, ApiError>> {

    override suspend fun emit(value: DataResult<UpdateAuditResponse, ApiError>) {
        handleAuditResult(value)
    }

    private suspend fun handleAuditResult(result: DataResult<UpdateAuditResponse, ApiError>) {
        when (result) {
            is DataResult.Success -> {
                Log.d("amk", "Update audit record api response: ${result.data}")
            }
            is DataResult.Error -> {
                // The retry action wraps this same view model, so invoking it from the error state
                // calls updateAuditRecords again.
                viewModel.updateStateWithError(result, RetryUpdateAuditRecords(viewModel))
                Log.d("amk", "Update audit record api error: $result")
            }
            else -> {}
        }
    }
}
