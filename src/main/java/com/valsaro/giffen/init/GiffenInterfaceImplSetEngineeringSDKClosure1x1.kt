/*
 * Failure handler shaped like a flow catch block for the engineering SDK setup: it logs the
 * throwable at error level and never emits anything to the collector it receives.
 */
package com.valsaro.giffen.init

import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a failure of the engineering SDK setup flow.
 */
internal class GiffenInterfaceImplSetEngineeringSDKClosure1x1 :
    suspend (FlowCollector<RepositoryResult<String, DabApiError>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<String, DabApiError>>, e: Throwable) {
        TmoLog.e("Giffen setEngineeringSDK fail", e)
    }
}
