/*
 * Runs a SIM reservation for the enter-device-EID view model as a suspend function object, turning
 * the stored fields into a reserve request and sending the repository's resulting flow to a
 * ReserveSimFlowCollector for the same view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.coredata.inspectororange.dto.ReserveSimRequest
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.SimType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Holds the reservation inputs from construction so the call can run later as a coroutine block.
 */
internal class EnterDeviceEIDViewModelReserveSimClosure(
    private val msisdn: String,
    private val eid: String,
    private val simType: SimType,
    private val deviceType: DeviceType,
    private val viewModel: EnterDeviceEIDViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns only once collection ends, since collect suspends until the flow completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The request takes its line type from the device type's lineType.
        val req = ReserveSimRequest(msisdn, eid, simType, deviceType.lineType)
        // Reserve the SIM, reporting start and failure to the view model before collecting the result
        viewModel.repository.reserve(req).onStart(EnterDeviceEIDViewModelReserveSimClosure1x1(viewModel)).catch(EnterDeviceEIDViewModelReserveSimClosure1x2(viewModel)).collect(ReserveSimFlowCollector(viewModel))
    }
}
