/*
 * Obtains a device-profiling session ID for fraud screening. It reads profiling settings from the
 * remote configuration and runs the profiling SDK once for each configuration value emitted. The
 * public fingerPrint call goes to getDeviceFingerprint, which maps each configuration into an SDK
 * init followed by startProfile, all on the IO dispatcher. startProfile suspends until the SDK's
 * completion callback fires. It then returns a Success holding the generated UUID, or an Error
 * wrapping the SDK status.
 */
package com.valsaro.giffen.data.giffen

import android.content.Context
import com.dalsalio.TrustDefender.RL.TMXConfig
import com.dalsalio.TrustDefender.RL.TMXEndNotifier
import com.dalsalio.TrustDefender.RL.TMXProfiling
import com.dalsalio.TrustDefender.RL.TMXProfilingHandle
import com.dalsalio.TrustDefender.RL.TMXProfilingOptions
import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections
import com.dalsalio.TrustDefender.RL.TMXStatusCode
import com.valsaro.giffen.core.config.model.DeviceProfiling
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.util.errors.ApiError
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.ExperimentalSerializationApi
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@ExperimentalSerializationApi
class FingerPrintRepositoryImpl(
  private val configRepository: ConfigRepository,
  private val context: Context
) : FingerPrintRepository {

  /**
   * Each Success emitted by the configuration flow yields one profiling run, so a flow that emits
   * again re-initialises the SDK and profiles again.
   */
  private suspend fun getDeviceFingerprint(isPSimInOrder: Boolean): Flow<RepositoryResult<String, ApiError>> {
    return configRepository
      .getGiffenConfiguration()
      .fetchDabResData()
      .map { giffenConfig ->
        val deviceProfiling = giffenConfig.prospectUnauth.deviceProfiling
        // The timeout is interpreted in seconds, and the retry count is taken unchanged from the
        // configuration.
        val profilingConnections = TMXProfilingConnections()
          .setConnectionTimeout(deviceProfiling.connectionTimeout, TimeUnit.SECONDS)
          .setRetryTimes(deviceProfiling.connectionRetryCount)
        val config = TMXConfig()
          .setOrgId(deviceProfiling.orgId)
          .setContext(context.applicationContext)
        // The connection settings are attached before init so the SDK picks them up when it is
        // initialised.
        config.setProfilingConnections(profilingConnections)
        // The shared SDK instance is initialised here, ahead of the profile call that startProfile
        // makes on the same instance.
        TMXProfiling.getInstance().init(config)
        startProfile(deviceProfiling, isPSimInOrder)
      }
      .flowOn(Dispatchers.IO)
  }

  /**
   * The caller's coroutine stays suspended until the SDK invokes complete, because the
   * continuation is resumed only from that callback.
   */
  suspend fun startProfile(
    deviceProfiling: DeviceProfiling,
    isPSimInOrder: Boolean
  ): RepositoryResult<String, ApiError> {
    return suspendCoroutine { cont ->
      val sessionId = UUID.randomUUID().toString()
      val options = TMXProfilingOptions()
        .setCustomAttributes(null)
      // The SDK session ID is the chosen source ID followed by the UUID. For example, with
      // isPSimInOrder true and a psimCyberSourceId of "abc", the SDK receives "abc" plus the
      // 36-character UUID, while Success carries only the UUID.
      options.setSessionID(
        (if (isPSimInOrder) deviceProfiling.psimCyberSourceId else deviceProfiling.cyberSourceId) + sessionId
      )

      TMXProfiling.getInstance().profile(
        options,
        object : TMXEndNotifier {
          override fun complete(result: TMXProfilingHandle.Result) {
            // Any status other than TMX_OK goes to the error branch.
            if (result.status == TMXStatusCode.TMX_OK) {
              cont.resume(
                RepositoryResult.Success(
                  sessionId
                ) as RepositoryResult<String, ApiError>
              )
            } else {
              TmoLog.e("Fraud SDK error:$result.status")
              // The error code is "FraudSDK:" followed by the status enum name, and the message is
              // the status description.
              cont.resume(
                RepositoryResult.Error(
                  DabApiError(
                    null,
                    listOf(
                      DabError(
                        "FraudSDK:${result.status.name}",
                        result.status.desc,
                        null,
                        null,
                        null,
                      )
                    )
                  ),
                  0
                )
              )
            }
          }
        }
      )
    }
  }

  // Interface related functions
  override suspend fun fingerPrint(isPSimInOrder: Boolean): Flow<RepositoryResult<String, ApiError>> =
    getDeviceFingerprint(isPSimInOrder)
}
