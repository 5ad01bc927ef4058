/*
 * Supplies a failure action for the reserve result flow, with the shape Flow.catch accepts. The
 * collector is ignored, so nothing is emitted after a failure.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

// Hands a failure of the reserve request to the view model's exception handling.
internal class EnterDeviceSIMViewModelReserveSIMClosure1x2(
    private val viewModel: EnterDeviceSIMViewModel
) : suspend (FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>,
        e: Throwable
    ) {
        // True keeps the user on the page, whereas a failed first load passes false.
        viewModel.handleException(e, true)
    }
}
