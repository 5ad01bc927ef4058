/*
 * Error handler for the contact and address submission flow: it passes the throwable to TmoLog.e
 * and sends the view model to its full-screen error page.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.TrialOfferEligibilityResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkPassportBusinessAddressInfoViewModelSubmitContactAndAddressInfoClosure1x1(
    private val model: NetworkPassportBusinessAddressInfoViewModel
) : suspend (FlowCollector<TrialOfferEligibilityResponse>, Throwable) -> Unit {
    /**
     * The collector goes unused; the same throwable feeds both the log line and the error page.
     */
    override suspend fun invoke(collector: FlowCollector<TrialOfferEligibilityResponse>, e: Throwable) {
        TmoLog.e("Giffen", "submit contact and address: $e")
        // Only the throwable is passed; the other parameters keep their defaults
        model.onFullScreenErrorPage(throwable = e)
    }
}
