/*
 * Receives the collector and a thrown exception while feature flags are fetched. It logs the
 * exception at error level and emits nothing to the collector.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs an exception thrown while fetching the feature flags.
 */
internal class NativePageDeeplinkHandlerNavigateClosure1x2x1 :
    suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
        e: Throwable,
    ) {
        TmoLog.e("<NetworkAuth> Exception on fetching network auth notification flags: $e")
    }
}
