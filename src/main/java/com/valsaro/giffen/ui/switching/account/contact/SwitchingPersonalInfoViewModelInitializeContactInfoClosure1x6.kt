/*
 * Ends the loading state on the view model once the contact info flow is done; the cause may be
 * null and is ignored, so loading clears the same way after success or failure.
 */
package com.valsaro.giffen.ui.switching.account.contact

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingPersonalInfoViewModelInitializeContactInfoClosure1x6(private val viewModel: SwitchingPersonalInfoViewModel) {
    suspend operator fun invoke(collector: FlowCollector<TrialContactInfoResponse>, cause: Throwable?) {
        TmoLog.d("initializeContactInfo onCompletion() completed")
        viewModel.onLoading(false)
    }
}
