/*
 * Turns the pair from Step2 into an order-status flow. When only the stored inputs are present, it
 * queries status with them directly. For a newly created order, it builds the request from the
 * last name and zip code, and reports the fingerprint id and trial MSISDN to analytics. It then
 * saves the eSIM reservation, MSISDN, order id and request, and queries status after a
 * seven-second wait.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderResponse
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

suspend fun AccountSubmitViewModel.submitTrialOrderStep3(
    addressInfoViewModel: AddressInfoViewModel?,
    input: Pair<Pair<TrialOrderResponse,String>?,Pair<String,OrderStatusRequest>?>
): Flow<OrderStatusResponse?> {
    return if (input.first == null && input.second != null) {
        orderRepository.orderStatus(input.second!!.first,input.second!!.second)
            .fetchDabResData()
    } else if (input.first != null && input.second == null) {
        val lastName = addressInfoViewModel?.lastName ?: ""
        val zipCode = addressInfoViewModel?.addressInfoViewState?.contactAddressState?.zipCode?.text ?: ""
        val npTrialOrder = input.first!!.first
        val deviceFingerPrintId= input.first!!.second
        // A missing last name or zip code becomes an empty string in the request.
        val orderStatusReq = OrderStatusRequest(lastName = lastName, zipCode = zipCode)

        analyticsSdk.analyticsSdkCollectPII(deviceFingerPrintId, npTrialOrder.trialTmoMsisdn)

        val eligibilityId = addressInfoViewModel?.eligibilityId ?: ""
        esimRepository.saveNPReserveEsimInfo(eligibilityId, npTrialOrder.orderId)
        prospectFactRepository.saveTrialMsisdn(npTrialOrder.trialTmoMsisdn)
        prospectFactRepository.saveTrialOrderId(npTrialOrder.orderId)
        networkPassportRepository.saveTrialOrderStatusRequest(orderStatusReq)
        delay(7000L)

        orderRepository.orderStatus(npTrialOrder.orderId,orderStatusReq)
            .fetchDabResData()
    } else {
        // Pairs with both sides null or both sides set are rejected here. The Step2 code shown
        // never emits either shape.
        throw NullPointerException()
    }
}
