/*
 * Supplies a start action for the reserve result flow, with the shape Flow.onStart accepts. It
 * ignores the collector.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

// Shows the loader, keeping the content visible, when the reserve request starts.
internal class EnterDeviceSIMViewModelReserveSIMClosure1x1(
    private val viewModel: EnterDeviceSIMViewModel
) : suspend (FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>) -> Unit {
    /**
     * Loading(false) differs from the first load's Loading(true), so the entered content stays
     * shown while the reserve runs.
     */
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>) {
        viewModel.eventLiveDataMutable.value = (EnterDeviceSIMViewModel.Event.Loading(false))
    }
}
