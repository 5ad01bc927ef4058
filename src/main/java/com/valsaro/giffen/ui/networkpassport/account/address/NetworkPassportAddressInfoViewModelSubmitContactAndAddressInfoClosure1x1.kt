/*
 * Handles a failed contact-and-address submission by checking whether the error code is in the
 * configured list of pending-order retry errors and, if so, searching the cached eSIMs for an
 * existing order id. The id found while collecting the zipped sources is kept in the local
 * foundOrderId. A found id becomes the view model's eligibility id and the screen navigates on;
 * otherwise the full-screen error page shows the original throwable.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip

internal class NetworkPassportAddressInfoViewModelSubmitContactAndAddressInfoClosure1x1(
    private val viewModel: NetworkPassportAddressInfoViewModel
) : suspend (FlowCollector<TrialOfferEligibilityResponse>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<TrialOfferEligibilityResponse>,
        e: Throwable
    ) {
        // Both values come only from an APIException's dab error; for any other throwable the
        // system message is null, so the order search below never runs.
        val errorMessage = (e as? APIException)?.dabError?.code ?: ""
        val systemMessage = (e as? APIException)?.dabError?.systemMessage

        var foundOrderId: String? = null
        // If either source fails, the catch only logs and nothing is collected, so foundOrderId
        // stays null and the error page is shown.
        viewModel.esimRepository.getCachedNpESimInfo().zip(
            viewModel.configRepository.getGiffenConfiguration().fetchDabResData()
        ) { npEsims, gc -> npEsims to gc }
            .catch { e -> TmoLog.i("retrieve configuration error $e") }
            .collect { (cachedSims, giffenConfig) ->
                TmoLog.d("Giffen errorMessage=$errorMessage systemMessage=$systemMessage cachedSims=$cachedSims")
                // For errors that allow a retry, look for an already pending order among the cached eSIMs
                if (errorMessage in giffenConfig.prospectUnauth.pendingOrderRetryErrors) {
                    viewModel.analyticsNetworkPassUseCase.analyticsLookFamiliarError(errorMessage)
                    cachedSims?.let { eSims ->
                        if (systemMessage != null) {
                            foundOrderId = viewModel.findEligibleId(viewModel.json, eSims, systemMessage)
                        }
                    }

                }
            }
        TmoLog.e("Giffen", "submit contact and address: $e")
        foundOrderId?.let { existingOrderId ->
            TmoLog.d("Giffen Found existing orderId=$existingOrderId and navigate to submit order")
            viewModel.eligibilityId = existingOrderId
            viewModel.navigateNext()
        } ?: viewModel.onFullScreenErrorPage(throwable = e)
    }
}
