package com.evdedex.monitoring.requests

import androidx.annotation.VisibleForTesting
import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.utils.LocaleUtils
import com.evdedex.monitoring.Command
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.model.ModelKeyNames
import org.json.JSONObject

/**
 * A class responsible for public engagement request from the CDN.
 * Once we receive AcCdn response, we will parse it and send a welcome message request.
 */

class AcCdnRequest(val campaignId: String?, val engagementId: String?, val engagementRevision: String?) : Command {

    /**
     * Captured once at construction; a later change to the monitoring cache is not seen unless
     * setParamsCache is called.
     */
    private var paramsCache: MonitoringParamsCache? = MonitoringFactory.getMonitoring().paramsCache

    @VisibleForTesting
    fun setParamsCache(paramsCache: MonitoringParamsCache) {
        this.paramsCache = paramsCache
    }

    private fun requestWelcomeMessage(windowId : String) {
        GetWelcomeMessageRequest(windowId).execute()
    }

    override fun execute() {
        val url: String = requestUrl
        LPLog.d(TAG, "acCdn request url: $url")
        val request: HttpRequest = HttpGetRequest(url, LPTraceType.ACCDN_ENGAGEMENT_REQ)

        // Runs asynchronously; failures are only logged and no caller callback is invoked.
        request.setCallback(object: ICallback<String, Exception> {

            override fun onSuccess(response: String) {
                LPLog.d(TAG, "AcCdn response: $response")
                parseAcCdnResponse(response)
            }

            override fun onError(exception: Exception) {
                LPLog.e(TAG, ErrorCode.ERR_00000050, "Failed to get engagement language.", exception)
            }
        })

        HttpHandler.execute(request)
    }

    val requestUrl: String
        get() {
            // If the cache is null, the domain and brand id are formatted as "null" and the
            // request goes to a bad URL.
            return String.format(
                "https://%1\$s/api/account/%2\$s/configuration/le-campaigns/campaigns/%3\$s/engagements/%4\$s/revision/%5\$s/?v=3.0",
                paramsCache?.acCdnDomain,
                paramsCache?.brandId,
                campaignId,
                engagementId,
                engagementRevision
            )
        }

    /**
     * Parse the AcCdn response and get the "language".
     * Then request the "welcome message" if a window id is present.
     */
    fun parseAcCdnResponse(acCdnResponse: String) {
        try {

            val acCdnResponseJSON = JSONObject(acCdnResponse)

            // Get language from AcCdn engagement response and set it in LocaleUtils class.
            // Will be used later on when sending welcome message request.
            val engagementLanguage = acCdnResponseJSON.getString(ModelKeyNames.LANGUAGE)
            // Set before the welcome message request so that request can read the engagement
            // language.
            LocaleUtils.getInstance().setEngagementLanguageCode(engagementLanguage)

            // Get windowId and send a welcome message request
            val windowId = acCdnResponseJSON.optString(ModelKeyNames.WINDOW_ID)
            // optString gives "" for a missing window id, so an empty value skips the welcome
            // message.
            if (windowId.isNotEmpty()) {
                requestWelcomeMessage(windowId)
            }

        } catch (e: Exception) {
            // Catches a missing language key too; in that case no welcome message is requested.
            LPLog.e(TAG, ErrorCode.ERR_00000051, "Failed to parse engagement language.", e)
        }
    }

    companion object {
        private const val TAG = "ACCDNRequest"
    }
}
