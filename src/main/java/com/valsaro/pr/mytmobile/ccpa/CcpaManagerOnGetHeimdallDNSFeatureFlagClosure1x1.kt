/*
 * Serves as the catch handler for the Heimdall features flow. On an exception it logs a warning
 * and falls back to reprocessing the Do Not Sell flags, leaving every feature flag field
 * unchanged.
 */
package com.valsaro.pr.mytmobile.ccpa

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Handles an exception from the Heimdall feature fetch by reprocessing the Do Not Sell flags
internal class CcpaManagerOnGetHeimdallDNSFeatureFlagClosure1x1(private val manager: CcpaManager) :
    suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
                                e: Throwable) {
        TmoLog.w("<CCPA> fetch Heimdall features exception catch: $e")
        // This is the same fallback as the error branch of FeatureFlagCollector, so a thrown
        // failure and an error result end the same way.
        manager.onGetDoNotSellFlags()
    }
}
