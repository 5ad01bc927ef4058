/*
 * Receives each trial contact info response from a flow and hands it to the view model's UI
 * setter, so the screen is filled from the fetched contact details.
 */
package com.valsaro.giffen.ui.switching.account.contact

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class SwitchingContactInfoCollector(private val viewModel: SwitchingPersonalInfoViewModel) : FlowCollector<TrialContactInfoResponse> {

    override suspend fun emit(value: TrialContactInfoResponse) {
        setContactInfoToUI(value)
    }

    suspend fun setContactInfoToUI(value: TrialContactInfoResponse) {
        // Responses without contact info are dropped silently, so the screen keeps whatever it
        // already shows and no completion log is written.
        if (value.contactInfo != null) {
            viewModel.setPersonalInfoToUI(value)
            TmoLog.d("initializeContactInfo Initialize Switching contact info complete")
        }
    }
}
