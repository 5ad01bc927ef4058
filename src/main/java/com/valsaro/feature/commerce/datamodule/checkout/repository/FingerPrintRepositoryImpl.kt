/*
 * Runs device profiling through the TMXProfiling SDK and returns a generated identifier that ties
 * the caller to that profiling session. fingerPrint delegates to getDeviceFingerprint, which
 * builds connection settings and config from DeviceProfiling and initialises the shared
 * TMXProfiling singleton with the application context. It then calls startProfile, which suspends
 * until the SDK's profile callback reports a status. A TMX_OK status yields Success with the
 * identifier, and any other status yields a ServerError carrying the status name and description.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import android.content.Context
import com.dalsalio.TrustDefender.RL.TMXConfig
import com.dalsalio.TrustDefender.RL.TMXProfiling
import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections
import com.dalsalio.TrustDefender.RL.TMXProfilingHandle
import com.dalsalio.TrustDefender.RL.TMXProfilingOptions
import com.dalsalio.TrustDefender.RL.TMXStatusCode
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.config.DeviceProfiling
import com.valsaro.feature.commerce.domainmodule.checkout.repository.FingerPrintRepository
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FingerPrintRepositoryImpl(
    private val context: Context,
) : FingerPrintRepository {

    private suspend fun getDeviceFingerprint(
        deviceProfiling: DeviceProfiling,
        isPSimInOrder: Boolean,
    ): DataResult<String, ApiError> {
        val config =
            TMXProfilingConnections().setConnectionTimeout(
                deviceProfiling.connectionTimeout,
                TimeUnit.SECONDS
            ).setRetryTimes(deviceProfiling.connectionRetryCount)
        val tmxConfig =
            TMXConfig().setOrgId(deviceProfiling.orgId)
                .setContext(context.applicationContext)
        tmxConfig.profilingConnections = config
        // Initialisation runs on every call, right before profiling, so the singleton profiles
        // with the timeout, retry count and org id of the current DeviceProfiling.
        TMXProfiling.getInstance().init(tmxConfig)
        val fingerPrintId = startProfile(deviceProfiling, isPSimInOrder)
        return fingerPrintId
    }

    private suspend fun startProfile(
        deviceProfiling: DeviceProfiling,
        isPSimInOrder: Boolean,
    ): DataResult<String, ApiError> {
        // Each branch of the callback resumes the continuation once, so the caller stays suspended
        // until the SDK reports a result.
        return suspendCoroutine { continuation ->
            val fingerPrintId: String = UUID.randomUUID().toString()
            val options = TMXProfilingOptions().setCustomAttributes(null)
            // The session ID is the selected prefix followed by the UUID; for example, prefix "ab"
            // and UUID "u1" give "abu1". The success result carries only the UUID, without the
            // prefix.
            options.sessionID =
                if (isPSimInOrder) deviceProfiling.psimCyberSourceId + fingerPrintId else deviceProfiling.cyberSourceId + fingerPrintId
            TMXProfiling.getInstance().profile(options) { result: TMXProfilingHandle.Result ->
                if (result.status == TMXStatusCode.TMX_OK) {
                    continuation.resume(DataResult.Success(fingerPrintId))
                } else {
                    TmoLog.e("Fraud SDK error:$result.status")
                    val err = CommonApiError(
                        "FraudSDK:" + result.status.name,
                        result.status.desc
                    )
                    continuation.resume(DataResult.Error.ServerError(10001, err))
                }
            }

        }
    }

    override suspend fun fingerPrint(
        deviceProfiling: DeviceProfiling,
        isPSimInOrder: Boolean,
    ): DataResult<String, ApiError> {
        return getDeviceFingerprint(deviceProfiling, isPSimInOrder)
    }
}
