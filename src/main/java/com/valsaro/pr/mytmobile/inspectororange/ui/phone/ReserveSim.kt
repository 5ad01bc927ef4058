/*
 * Reserves a SIM for a number on a background context: it calls reserveStarted before the request
 * flow emits, sends upstream failures to reserveFailed, and hands the results to a
 * ReserveResultCollector bound to the same view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.coredata.inspectororange.dto.ReserveSimRequest
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.SimType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun EnterDeviceSIMViewModel.reserveSIM(
    msisdn: String,
    sim: String,
    simType: SimType,
    deviceType: DeviceType
) = dispatcherProvider.withBackgroundContext {
    repository.reserve(
        ReserveSimRequest(
            msisdn = msisdn,
            sim = sim,
            simType = simType,
            deviceType.lineType
        )
    ).onStart {
        reserveStarted()
    }.catch { thr ->
        reserveFailed(thr)
    }.collect(ReserveResultCollector(this@reserveSIM))
}
