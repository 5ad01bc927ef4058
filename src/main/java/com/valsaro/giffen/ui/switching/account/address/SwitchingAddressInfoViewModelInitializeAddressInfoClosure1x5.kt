/*
 * Shaped as a flow catch action for contact-info responses: it only logs the error, so the failure
 * is swallowed and nothing is emitted.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x5 :
    suspend (FlowCollector<TrialContactInfoResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TrialContactInfoResponse>, e: Throwable) {
        TmoLog.d("Exception in contact info Api $e")
    }
}
