/*
 * Hands each contact-info response to the view model for display, then logs completion.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ContactInfoCollector(private val viewModel: SwitchingAddressInfoViewModel) :
    FlowCollector<TrialContactInfoResponse> {
    override suspend fun emit(value: TrialContactInfoResponse) {
        // A response without a billing address, such as the empty placeholder response, leaves the
        // UI untouched.
        if (value.billingAddress != null) viewModel.setAddressInfoToUI(value)

        TmoLog.d("initializeContactInfo Initialize Switching contact info complete")
    }
}
