/*
 * Handles trial-eligibility responses: when a response carries an eligibility id, the id is stored
 * on the view model, saved through its prospect fact repository, and the screen moves to the next
 * step; responses without an id are ignored.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import kotlinx.coroutines.flow.FlowCollector

class EligibilityResponseCollector(
    private val viewModel: NetworkPassportAddressInfoViewModel
) : FlowCollector<TrialOfferEligibilityResponse> {

    override suspend fun emit(value: TrialOfferEligibilityResponse) {
        handleEligibilityResponse(value)
    }

    suspend fun handleEligibilityResponse(data: TrialOfferEligibilityResponse) {
        if (data.eligibilityId != null) {
            viewModel.eligibilityId = data.eligibilityId
            viewModel.eligibilityId?.let { viewModel.prospectFactRepository.saveTrialEligibilityId(it) }
            viewModel.navigateNext()
        }
    }
}
