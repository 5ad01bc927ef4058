/*
 * Decides whether a NetworkPassport eSIM reservation can reuse a cached entry or must ask
 * GiffenSDK for a new one. A cached list is searched by order id or eligible id depending on
 * isOrderId. A match is wrapped as a successful response; otherwise the SDK reserves. Downstream
 * receives the original list, or null, alongside the response so a later step can save the new
 * reservation into it.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ReserveNpEsimFlowCollector(
    private val collector: FlowCollector<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>>,
    private val eligibleOrOrderId: String,
    private val isOrderId: Boolean,
) : FlowCollector<List<ReserveEsimInfo>?> {
    override suspend fun emit(value: List<ReserveEsimInfo>?) {
        // Null means no cache exists yet; an empty list instead goes through the search, finds
        // nothing and also reserves.
        if (value == null) {
            TmoLog.d("Giffen No ESIMs at all(1st time try) eligibleOrOrderId=$eligibleOrOrderId reserve ESIM from SDK for NetworkPassport")
            val responseReserve = GiffenSDK.reserveEsim()
            collector.emit(Pair(null, responseReserve))
        } else {
            TmoLog.d("Giffen return cached ESIM: $value for NetworkPassport eligibleOrOrderId=$eligibleOrOrderId isOrderId=$isOrderId")
            // Only the first match counts; e.g. with isOrderId true and eligibleOrOrderId "A1",
            // each entry's orderId is compared to "A1" and eligibleId is ignored.
            val esimInfo =
                if (isOrderId) value.firstOrNull { it.orderId == eligibleOrOrderId }
                else value.firstOrNull { it.eligibleId == eligibleOrOrderId }
            if (esimInfo != null) {
                TmoLog.d("Giffen ESIM already reserved for eligibleOrOrderId=$eligibleOrOrderId isOrderId=$isOrderId")
                // Returning here skips the reservation below; the response is built purely from
                // cached fields without calling GiffenSDK.
                return collector.emit(
                    Pair(
                        value,
                        Response(
                            isSuccess = true,
                            ReserveeSimResponse(
                                iccid = esimInfo.iccid,
                                matchingId = esimInfo.matchingId,
                                smdpAddress = esimInfo.smdpAddress,
                                imsi = esimInfo.imsi,
                            ),
                        ),
                    ),
                )
            } else {
                TmoLog.d("Giffen There is no eligibleOrOrderId=$eligibleOrOrderId tied to the existing iccid, reserve ESIM from SDK for NetworkPassport")
            }
            // Reached only when the list is non-null but has no matching entry.
            val responseReserve = GiffenSDK.reserveEsim()
            collector.emit(Pair(value, responseReserve))
        }
    }
}
