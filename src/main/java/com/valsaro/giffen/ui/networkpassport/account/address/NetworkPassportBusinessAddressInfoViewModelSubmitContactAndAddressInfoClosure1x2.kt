/*
 * Completion handler for the contact and address submission flow that turns the view model's
 * loading state off.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkPassportBusinessAddressInfoViewModelSubmitContactAndAddressInfoClosure1x2(
    private val model: NetworkPassportBusinessAddressInfoViewModel
) : suspend (FlowCollector<TrialOfferEligibilityResponse>, Throwable?) -> Unit {
    /**
     * Neither the collector nor the throwable is read, so loading is cleared the same way whatever
     * value e holds.
     */
    override suspend fun invoke(collector: FlowCollector<TrialOfferEligibilityResponse>, e: Throwable?) {
        model.onLoading(false)
    }
}
