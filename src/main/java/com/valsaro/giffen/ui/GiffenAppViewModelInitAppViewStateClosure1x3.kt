package com.valsaro.giffen.ui

import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

// Logs a failure of the feature flag flow.
internal class GiffenAppViewModelInitAppViewStateClosure1x3 : suspend (FlowCollector<Boolean?>, Throwable) -> Unit {

    /**
     * Only logs the error and emits nothing, so the flow completes without a value after a
     * failure.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean?>, e: Throwable) {
        TmoLog.e("Error Fetching Feature Flag $e")
    }
}
