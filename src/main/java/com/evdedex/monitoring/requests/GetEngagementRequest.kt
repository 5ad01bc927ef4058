package com.evdedex.monitoring.requests

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * Asks the monitoring service for the visitor's engagement. The answer's session, visitor and
 * connector ids go to the params cache, the first engagement's language and welcome message are
 * fetched (AcCdnRequest), and [callback] gets the answer on the main thread. A request that is no
 * refresh starts a new session: the cached session id is not sent.
 */
internal class GetEngagementRequest(
    context: Context,
    identities: List<LPMonitoringIdentity>?,
    monitoringParams: MonitoringParams?,
    lpToken: String?,
    private val callback: EngagementCallback,
    private val isRefreshEngagement: Boolean
) : BaseMonitoringRequest(context, identities, monitoringParams, lpToken) {

    override val requestUrl: String
        get() = ENGAGEMENT_URL

    override val request: HttpRequest by lazy {
        if (!isRefreshEngagement) {
            paramsCache?.sessionId = null
        }
        HttpPostRequest(buildRequestUrl(), LPTraceType.SHARK_GET_ENGAGEMENT_REQ)
    }

    override fun handleResponse(response: String) {
        val engagementResponse = try {
            LPEngagementResponse.fromJson(JSONObject(response))
        } catch (e: JSONException) {
            callErrorCallback(MonitoringErrorType.REQUEST_ERROR, e)
            return
        }
        paramsCache?.let { cache ->
            engagementResponse.sessionId?.let { cache.sessionId = it }
            engagementResponse.visitorId?.let { cache.visitorId = it }
            engagementResponse.engagementDetailsList.firstOrNull()?.connectorId
                ?.takeIf { it.isNotEmpty() }?.let { cache.connectorId = it }
        }
        engagementResponse.engagementDetailsList.firstOrNull()?.let {
            if (it.campaignId.isNotEmpty() && it.engagementId.isNotEmpty()) {
                AcCdnRequest(it.campaignId, it.engagementId, it.engagementRevision).execute()
            }
        }
        LPLog.d(TAG, "Engagement: $engagementResponse")
        MonitoringFactory.monitoring.postOnMainThread { callback.onSuccess(engagementResponse) }
    }

    override fun callErrorCallback(monitoringErrorType: MonitoringErrorType, exception: Exception?) {
        MonitoringFactory.monitoring.postOnMainThread { callback.onError(monitoringErrorType, exception) }
    }

    companion object {
        private const val TAG = "GetEngagementRequest"
        /** Formatted with the monitoring domain, the brand id and the app install id. */
        private const val ENGAGEMENT_URL = "https://%s/api/account/%s/app/%s/engagement?v=1.0"
    }
}
