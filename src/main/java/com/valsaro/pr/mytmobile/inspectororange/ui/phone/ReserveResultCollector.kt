/*
 * Takes each result of the reserve request as a flow collector and routes it by type to the view
 * model's success or error callback.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

class ReserveResultCollector(
    private val viewModel: EnterDeviceSIMViewModel
) : FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<ReserveResponse, SimSwapErrorResponse>) {
        handleResult(value)
    }

    /**
     * Every emitted value passes through here, so a flow that emits twice produces two events.
     */
    fun handleResult(result: RepositoryResult<ReserveResponse, SimSwapErrorResponse>) {
        when (result) {
            is RepositoryResult.Error -> viewModel.onReserveError(result)
            is RepositoryResult.Success -> viewModel.onReserveSuccess(result)
        }
    }
}
