/*
 * Handles a failed trial-order submission: it clears the failed-verify flag, opens the full-screen
 * error page, and saves a trial error when an APIException's code appears in extraPages.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

suspend fun AccountSubmitViewModel.submitTrialOrderError(
    scope: CoroutineScope,
    flowCollector: FlowCollector<OrderStatusResponse>,
    e: Throwable
) {
    TmoLog.e("Submit trial order exception $e")
    accountSubmitState = accountSubmitState.copy(isFailedVerify = false)
    onFullScreenErrorPage(throwable = e)
    if (e is APIException) {
        // A null extraPages or a missing code makes the == true check fail, so nothing is saved.
        if (extraPages?.contains(e.dabError.code) == true) {
            prospectFactRepository.saveTrialError("CALL_TRIALCARE")
        }
    }
    // The scope is cancelled for every exception, not only API ones, which stops the surrounding
    // flow.
    scope.cancel("APIException catch")
}
