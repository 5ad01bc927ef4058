/*
 * Turns the view model's loading state off once the eligibility flow ends, regardless of whether
 * the cause is null or an error; the collector argument is not used.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkPassportAddressInfoViewModelSubmitContactAndAddressInfoClosure1x2(
    private val viewModel: NetworkPassportAddressInfoViewModel
) : suspend (FlowCollector<TrialOfferEligibilityResponse>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<TrialOfferEligibilityResponse>,
        e: Throwable?,
    ) {
        viewModel.onLoading(false)
    }
}
