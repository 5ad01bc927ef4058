/*
 * Turns an order-status result into the flow passed downstream, starting a port-in request first
 * when the first order line has an activated status. The incoming pair holds the original request
 * and order number next to the status response. The request's last name and zip code form the
 * port-in body, and the order number becomes its key.
 */
package com.valsaro.giffen.ui.switching.switched

import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.core.giffen.portin.model.StartPortInRequest
import com.valsaro.giffen.util.ORDER_STATUS_LINE_ACTIVATED
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

/**
 * zip status and port-in if necessary
 */
internal class SwitchedViewModelInitSwitchedStateClosure1x4(
    private val model: SwitchedViewModel
) : suspend (Pair<Pair<OrderStatusRequest, String>, OrderStatusResponse>) -> Flow<OrderStatusResponse> {

    override suspend fun invoke(
        pair: Pair<Pair<OrderStatusRequest, String>, OrderStatusResponse>
    ): Flow<OrderStatusResponse> {
        // Emits the status response unchanged when no port-in is needed.
        val initialFlow = flowOf(pair.second)
        // Check status
        val firstOrderLine = pair.second.orderLines.firstOrNull()
        val portIn = firstOrderLine?.portIn
        // zip with port-in call if status is an activated status
        return if (ORDER_STATUS_LINE_ACTIVATED.firstOrNull {
                it.lowercase() == firstOrderLine?.lineStatus?.lowercase()
            }?.takeIf { it.isNotBlank() } != null && portIn != null) {
            TmoLog.d("Giffen start PortIn ${portIn.phoneNumber}")
            val requestBody = pair.first.first
            val orderNumber = pair.first.second
            // Zip pairs the single status emission with the first port-in result and keeps only
            // the status. Output therefore waits for the port-in call, and a failure there fails
            // this flow.
            flowOf(pair.second).zip(
                model.dabRepository.startPortIn(
                    orderKey = orderNumber,
                    startPortInRequest = StartPortInRequest(
                        lastName = requestBody.lastName,
                        postalCode = requestBody.zipCode
                    )
                ).fetchDabResData()
            ) { response, _ -> response }
        } else initialFlow
    }
}
