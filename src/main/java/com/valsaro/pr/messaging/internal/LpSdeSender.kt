/*
 * Sends a monitoring SDE through the EvdedexMonitoring SDK, tagged with a trace id and an
 * activation id. initialize() must run first: it stores the value returned by
 * getEvdeDexInstallationId and sets readyState to true, and sendSde suspends until then. sendSde
 * builds the consumer identity and a JSON engagement attribute, then turns the SDK callback into a
 * suspending call that returns on success or throws on an SDK error or empty ids.
 */
package com.valsaro.pr.messaging.internal

import android.content.Context
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.callbacks.SdeCallback
import com.evdedex.monitoring.sdk.responses.LPSdeResponse
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.MessagingEnvironment
import com.valsaro.pr.messaging.utils.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

private const val TAG = "SdeSender"

@Suppress("PrivatePropertyName")
internal class LpSdeSender(private val context: Context, private val logger: Logger? = null) : KoinComponent {
    /**
     * Koin resolves this lazily under the "accessTokenUuid" qualifier, on its first read in
     * consumerId().
     */
    private val accessTokenUuid: String by inject(named("accessTokenUuid"))
    private val appName: String = "sample-brand-app"
    private val consumerIdPrefix: String = "appweb_"
    /**
     * Gate between initialize() and sendSde(); it starts false and is only ever set to true.
     */
    private val readyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Reading this before initialize() would throw, which the readyState wait in sendSde prevents.
     */
    private lateinit var evdeDexInstallationId: String

    /**
     * With accessTokenUuid "abc" this yields "appweb_abc"; it is logged on every call.
     */
    private fun consumerId()
            = "$consumerIdPrefix$accessTokenUuid".also { logger?.d(TAG, "ConsumerId for monitoring API is $it") }

    /**
     * Builds [{"type":"service","service":{"topic":traceId,"serviceId":activationId}}]; on a
     * JSONException the partly filled object is still wrapped and returned.
     */
    private fun engagementAttributes(traceId: String, activationId: String): JSONArray {
        val jsonEngagementAttribute    = JSONObject()
        try {
            jsonEngagementAttribute.put("type", "service")
            val jsonPayload     = JSONObject()
            jsonPayload.put("topic", traceId)
            jsonPayload.put("serviceId", activationId)
            jsonEngagementAttribute.put("service", jsonPayload)
        } catch (e: JSONException) {
            logger?.d(TAG, "error creating engagement json: ${e.localizedMessage}")
        }

        return JSONArray().put(jsonEngagementAttribute).also { logger?.d(TAG, "engagement json created : $it") }
    }

    suspend fun initialize(messagingEnvironment: MessagingEnvironment) {
        coroutineScope {
            // The id is assigned before the emit so that any waiting sender reads a set value.
            evdeDexInstallationId = LP(messagingEnvironment.clientId).getEvdeDexInstallationId(messagingEnvironment.brandId)
            readyState.emit(true)
        }
    }

    suspend fun sendSde(traceId: String, activationId: String) {
        // Waits until initialize() has stored the installation id
        readyState.filter { it }.take(1).collect {
            logger?.v(TAG, "sending SDE: traceId=$traceId, activationId=$activationId")
            // Suspends until a callback or the else branch resumes. The ids are checked only after
            // readiness, so even empty ids wait for initialize().
            suspendCoroutine { continuation ->
                if (!Verify.isEmpty(traceId) && !Verify.isEmpty(activationId)) {
                    val monitoringIdentities = arrayListOf(LPMonitoringIdentity(consumerId(), appName))
                    val engagementAttributes = engagementAttributes(traceId, activationId)

                    EvdedexMonitoring.sendSde(
                        context,
                        monitoringIdentities,
                        MonitoringParams(evdeDexInstallationId, null, engagementAttributes),
                        object : SdeCallback {
                            override fun onSuccess(lpSdeResponse : LPSdeResponse) {
                                continuation.resume(Unit)
                            }

                            override fun onError(errorType: MonitoringErrorType, exception: Exception?) {
                                logger?.d(TAG, "Monitoring api call failure, error type: ${errorType.name}")
                                // The thrown error carries the ids and the error type name, but
                                // not the SDK's exception.
                                continuation.resumeWithException(Messaging.Errors.RegistrationMonitoringParamsFailed(traceId, activationId, errorType.name))
                            }
                        }
                    )
                }
                else {
                    // Either id being empty fails without calling the SDK.
                    continuation.resumeWithException(IllegalArgumentException("'traceId' and 'activationId' must not be empty."))
                }
            }
        }
    }
}
