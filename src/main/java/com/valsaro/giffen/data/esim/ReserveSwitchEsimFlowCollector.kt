/*
 * Supplies the eSIM for Easy Switch: a cached ReserveEsimInfo is returned as a successful
 * response, while null triggers a fresh GiffenSDK reservation.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ReserveSwitchEsimFlowCollector(
    private val collector: FlowCollector<Response<ReserveeSimResponse>>,
) : FlowCollector<ReserveEsimInfo?> {
    override suspend fun emit(value: ReserveEsimInfo?) {
        // Both branches yield a Response, so downstream handles cached and new reservations the
        // same way; unlike the NetworkPassport path there is no id matching and nothing is saved
        // here.
        collector.emit(
            if (value != null) {
                TmoLog.d("Giffen return cached ESIM: $value for Easy Switch")
                Response(
                    isSuccess = true,
                    ReserveeSimResponse(
                        iccid = value.iccid,
                        matchingId = value.matchingId,
                        smdpAddress = value.smdpAddress,
                        imsi = value.imsi,
                    ),
                )
            } else {
                TmoLog.d("Giffen reserve ESIM from SDK for Easy Switch")
                GiffenSDK.reserveEsim()
            },
        )
    }
}
