/*
 * Builds a secondary-line submit request from the view model's order number and invitation code
 * plus the paired order-status data and eSIM reservation, sends it through the repository and
 * turns the reply into a flow of submit responses with fetchDabResData.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineRequest
import com.valsaro.giffen.core.giffen.order.model.SubmitSecondaryLineResponse
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.Flow

/**
 * The exceptions are thrown while the request arguments are evaluated, so submitSecondaryLine is
 * never called and the error leaves invoke itself rather than the returned flow.
 */
internal class SecondaryLineActivateViewModelOnLineOrderSubmitClosure1x2(
    private val viewModel: SecondaryLineActivateViewModel
) : suspend (Pair<OrderStatusRequest?, ReserveeSimResponse>) -> Flow<SubmitSecondaryLineResponse> {

    // Any missing order data aborts the submit with a default APIException.
    override suspend fun invoke(
        pair: Pair<OrderStatusRequest?, ReserveeSimResponse>
    ): Flow<SubmitSecondaryLineResponse> = viewModel.dabRepository.submitSecondaryLine(
        SubmitSecondaryLineRequest(
            orderNumber = viewModel.orderNumber ?: throw APIException(),
            invitationCode = viewModel.invitationCode ?: throw APIException(),
            iccid = pair.second.iccid,
            lastName = pair.first?.lastName ?: throw APIException(),
            zipCode = pair.first?.zipCode ?: throw APIException()
        )
    ).fetchDabResData()
}
