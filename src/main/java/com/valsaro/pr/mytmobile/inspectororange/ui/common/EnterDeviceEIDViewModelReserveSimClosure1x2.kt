/*
 * Forwards any exception caught in the reserve flow to the view model's handleException with true.
 * That is the same flag reserveSim uses for missing inputs, whereas content loading passes false.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Error handler of the reserve flow.
internal class EnterDeviceEIDViewModelReserveSimClosure1x2(
    private val viewModel: EnterDeviceEIDViewModel
) : suspend (FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>,
        e: Throwable
    ) {
        viewModel.handleException(e, true)
    }
}
