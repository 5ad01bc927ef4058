package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.coredata.inspectororange.dto.ReserveSimRequest
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.SimType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Coroutine body of EnterDeviceSIMViewModel.reserveSIM: reserves the entered SIM for the line
 * (the device type gives the line type). The loader shows when the request starts, thrown errors
 * go to handleException and results to ReserveResultCollector.
 */
internal class EnterDeviceSIMViewModelReserveSIMClosure(
    private val msisdn: String,
    private val sim: String,
    private val simType: SimType,
    private val deviceType: DeviceType,
    private val viewModel: EnterDeviceSIMViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.reserve(ReserveSimRequest(msisdn, sim, simType, deviceType.lineType))
            .onStart(EnterDeviceSIMViewModelReserveSIMClosure1x1(viewModel))
            .catch(EnterDeviceSIMViewModelReserveSIMClosure1x2(viewModel))
            .collect(ReserveResultCollector(viewModel))
    }
}
