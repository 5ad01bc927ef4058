/*
 * Flow collector that writes one info log line for every emitted repository result, whatever it
 * holds, because emit forwards each value to logSuccess, which never reads it.
 */
package com.valsaro.giffen.init

import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

object EngineeringSdkSuccessCollector : FlowCollector<RepositoryResult<String, DabApiError>> {
    override suspend fun emit(value: RepositoryResult<String, DabApiError>) {
        logSuccess(value)
    }

    @Suppress("UNUSED_PARAMETER")
    suspend fun logSuccess(result: RepositoryResult<String, DabApiError>) {
        TmoLog.i("Giffen setEngineeringSDK() success")
    }
}
