/*
 * Handles a failure from the contact info flow only by logging the exception; nothing is emitted
 * to the collector, so no fallback value reaches the screen.
 */
package com.valsaro.giffen.ui.switching.account.contact

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingPersonalInfoViewModelInitializeContactInfoClosure1x5 {
    suspend operator fun invoke(it: FlowCollector<TrialContactInfoResponse>, excp: Throwable) {
        TmoLog.d("Exception in contact info Api " + "$excp")
    }
}
