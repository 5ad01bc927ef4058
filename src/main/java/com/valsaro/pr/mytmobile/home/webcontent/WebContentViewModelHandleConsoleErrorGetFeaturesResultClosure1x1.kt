/*
 * Acts as the catch handler of the feature flag fetch flow. It only logs, so the failure stops
 * there and the collector receives no result.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Logs an exception thrown while fetching the feature flags.
internal class WebContentViewModelHandleConsoleErrorGetFeaturesResultClosure1x1 :
    suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {

    /**
     * The collector is not used, so no fallback result is emitted.
     */
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
        e: Throwable
    ) {
        TmoLog.e("<Web>  Exception on fetching WebView Crashlytics feature flag: $e")
    }
}
