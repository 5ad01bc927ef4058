/*
 * Serves as a flow catch handler for feature results: it logs the throwable and emits a
 * RepositoryResult.Error in its place. The collector then receives an error value rather than an
 * exception.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class CardViewModelReportLoadTimeGetFeaturesResultClosure1x1x1 :
    suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
        e: Throwable
    ) {
        TmoLog.e("<Debug>  Exception on fetching Quantum Metrics feature flag: $e")
        // A throwable with no message yields the text "null" here. The code 100 is set both as
        // this string and as errorCode below.
        val commonError = CommonApiError("100", e.message.toString())
        collector.emit(
            RepositoryResult.Error(
                errorBody = commonError,
                errorCode = 100
            )
        )
    }
}
