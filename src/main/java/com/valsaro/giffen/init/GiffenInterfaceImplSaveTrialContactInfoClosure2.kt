/*
 * Error handler shaped like a flow catch block for trial contact info: it writes two debug log
 * lines containing the throwable and emits nothing to the collector it receives.
 */
package com.valsaro.giffen.init

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a failure of the trial contact info flow.
 */
internal class GiffenInterfaceImplSaveTrialContactInfoClosure2 :
    suspend (FlowCollector<TrialContactInfoResponse>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TrialContactInfoResponse>, e: Throwable) {
        TmoLog.d("Exception in contact info Api $e")
        TmoLog.d("<Giffen DAT>  Status: ERROR $e")
    }
}
