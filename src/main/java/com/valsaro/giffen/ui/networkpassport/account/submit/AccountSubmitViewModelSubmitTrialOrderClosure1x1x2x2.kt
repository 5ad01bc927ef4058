/*
 * Submits a trial order once an eSIM reservation response and a token are available. It returns a
 * flow that pairs the order data with the reserved eSIM's IMSI. The view model builds the request
 * from the response, the token and the address view model, sends it through
 * dabRepository.submitTrialOrder, and fetchDabResData unwraps the result.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderResponse
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

class AccountSubmitViewModelSubmitTrialOrderClosure1x1x2x2(
    private val viewModel: AccountSubmitViewModel,
    private val addressViewModel: AddressInfoViewModel,
) : suspend (String, ReserveeSimResponse) -> Flow<Pair<TrialOrderResponse, String>> {
    override suspend operator fun invoke(token: String, response: ReserveeSimResponse): Flow<Pair<TrialOrderResponse, String>> {
        // Only the ICCID is logged here. The token is not.
        TmoLog.d("fingerprint sucesss and esim respoonse back=${response.iccid}")
        val trialOrderData = viewModel.dabRepository
            .submitTrialOrder(viewModel.buildTrialOrderRequest(response, token, addressViewModel))
            .fetchDabResData()

        // Pair the submitted trial order with the IMSI of the reserved eSIM
        return trialOrderData.zip(flowOf(response.imsi)) { trialOrder, imsi -> trialOrder to imsi }
    }
}
