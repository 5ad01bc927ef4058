/*
 * Sets the screen event to Loading with hideContent true as the reserve flow starts, so observers
 * can hide the content while the reservation runs. It emits nothing into the collector.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

// Start action of the reserve flow: shows the loading state.
internal class EnterDeviceEIDViewModelReserveSimClosure1x1(
    private val viewModel: EnterDeviceEIDViewModel
) : suspend (FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult<ReserveResponse, SimSwapErrorResponse>>) {
        viewModel.eventData.value = EnterDeviceEIDViewModel.Event.Loading(true)
    }
}
