/*
 * Logs each Unit emission from the credit check flow and moves the identity check view model
 * forward.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class CreditCheckResultCollector(private val model: IdentityCheckViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        TmoLog.d("credit check result=${value}")
        // Every emission counts as SUCCESS, since Unit carries no outcome.
        model.navigateNext(CreditCheckStatus.SUCCESS.toString())
    }

}
