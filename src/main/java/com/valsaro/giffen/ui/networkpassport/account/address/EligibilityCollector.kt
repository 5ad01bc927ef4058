/*
 * Collects trial offer eligibility responses, stores the eligibility id on the view model and then
 * asks it to move to the next step.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import kotlinx.coroutines.flow.FlowCollector

class EligibilityCollector(
    val model: NetworkPassportBusinessAddressInfoViewModel
) : FlowCollector<TrialOfferEligibilityResponse> {
    override suspend fun emit(value: TrialOfferEligibilityResponse) {
        onEligibilityResponse(value)
    }

    suspend fun onEligibilityResponse(response: TrialOfferEligibilityResponse) {
        // A response without an id is ignored, so neither the id nor navigation changes.
        val eligibilityId = response.eligibilityId ?: return
        model.eligibilityId = eligibilityId
        model.navigateNext.invoke()
    }
}
