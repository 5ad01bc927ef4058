/*
 * Sends a JSON monitoring request and retries it on failure, leaving the URL template, HTTP
 * request, response handling and error callback to subclasses. execute builds the identities body
 * and attaches a callback. Success passes the raw text to handleResponse, and each error goes to
 * handleError, which resends the same request with growing delays until the limit and then reports
 * REQUEST_ERROR. An error with internalCode 20 first stores the visitor id from its body in the
 * shared params cache and rebuilds the URL.
 */
package com.evdedex.monitoring.requests

import android.content.Context
import android.text.TextUtils
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.monitoring.Command
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * This class is the base request to monitoring service.
 *
 * @param identities represents the visitor identities. If null - an empty identities list is sent.
 */
abstract class BaseMonitoringRequest(val context: Context, private val identities: List<LPMonitoringIdentity>?, private val monitoringParams: MonitoringParams?, val authToken : String?) : Command {

    /**
     * Appended after the formatted requestUrl; it starts with '&', so requestUrl must already
     * contain a query string.
     */
    private val sessionParamsFormat: String = "&vid=%s&sid=%s"
    val paramsCache: MonitoringParamsCache? = MonitoringFactory.getMonitoring().paramsCache
    /**
     * Counts attempts starting at 1 and is shared by every error of this request instance; see
     * handleError for the resulting schedule.
     */
    private var retryCount = 1

    abstract val request: HttpRequest

    abstract val requestUrl: String

    /**
     * Takes the text after the first "body:" as a JSON object, reads its "message" and keeps what
     * follows "vid: " as the visitor id. substringAfter returns the whole input when a delimiter
     * is missing, and text that isn't JSON throws JSONException from here.
     */
    fun extractAndSetVid(errorMessage: String?) {

        errorMessage?.let {
            //Parse error response
            val errorIndex = it.substringAfter("body:")

            val errorResponseJson = JSONObject(errorIndex)
            val errorMsg = errorResponseJson.getString("message")

            val vid = errorMsg.substringAfter("vid: ")
            paramsCache?.visitorId = vid
        }

    }

    open fun buildRequestUrl(): String {

        // requestUrl is a format template filled, in order, with the shark domain, brand id and
        // app install id from the cache.
        var url = String.format(requestUrl, paramsCache?.sharkDomain, paramsCache?.brandId, paramsCache?.appInstallId)
        paramsCache?.let {
            // The pair is added when either id is set; String.format writes a null one as the text
            // null.
            if (it.sessionId != null || it.visitorId != null) {
                LPLog.d(TAG, "SessionId and VisitorId exist. Add them as request params (SessionId=${it.sessionId}, VisitorId=${it.visitorId})")
                url += String.format(sessionParamsFormat, it.visitorId, it.sessionId)
            }
        }

        return url
    }

    abstract fun handleResponse(response: String)

    abstract fun callErrorCallback(monitoringErrorType: MonitoringErrorType, exception: Exception?)

    private fun getIdpUrl(): String {
        return "https://" + paramsCache?.idpDomain
    }

    @Throws(JSONException::class)
    open fun buildRequestBody(identities: List<LPMonitoringIdentity>?, monitoringParams: MonitoringParams?): JSONObject {
        val body = JSONObject()
        val identitiesJson = JSONArray()

        // A null identities list still yields an empty identities array in the body.
        identities?.let {
            for (identity in it) {
                val identityJson = JSONObject()

                // An identity counts as unauthenticated only when both its consumerId and the
                // request's authToken are empty. For example, consumerId "" with authToken "abc"
                // takes the authenticated branch and sends sub as an empty string.
                if (TextUtils.isEmpty(identity.consumerId) && TextUtils.isEmpty(authToken)) {
                    identityJson.put(ACR, DEFAULT_UNAUTH_ACR)
                    val brandId = paramsCache?.brandId
                    identityJson.put(ISSUER, getIdpUrl())
                    // sub is the active consumer's original id; it is left out when there is no
                    // active consumer or the id is blank.
                    val subId = getOriginalConsumerId(brandId)
                    if (subId.isNullOrBlank().not()) {
                        identityJson.put(SUB, subId)
                    }
                } else {
                    if (!TextUtils.isEmpty(identity.issuer)) {
                        identityJson.put(ISSUER, identity.issuer)
                    }
                    identityJson.put(ACR, DEFAULT_AUTH_ACR)
                    identity.consumerId?.let { consumerId ->
                        identityJson.put(SUB, consumerId)
                    }
                    authToken?.let { authToken ->
                        identityJson.put(TKN, authToken)
                    }
                }

                identitiesJson.put(identityJson)
            }
        }

        body.put("identities", identitiesJson)

        // entryPoints and engagementAttributes go into the body as given, and each is omitted when
        // null.
        monitoringParams?.let { monitoringParams ->
            monitoringParams.entryPoints?.let { entryPointsMap ->
                body.put("entryPoints", entryPointsMap)
            }
        }

        monitoringParams?.let { monitoringParams ->
            monitoringParams.engagementAttributes?.let { engagementAttributesMap ->
                body.put("engagementAttributes", engagementAttributesMap)
            }
        }
        return body
    }

    override fun execute() {
        val request = request
        val body = buildRequestBody(identities, monitoringParams)
        request.setBody(LPJSONObjectBody(body))
        LPLog.d(TAG, "Sending body: ${LPLog.mask(body.toString(4))}")
        request.setCallback(object : ICallback<String?, Exception?> {
            override fun onSuccess(response: String?) {
                // The handler still runs when the text isn't valid JSON, since the parse here only
                // feeds the debug log. A null response is only logged and reaches neither
                // handleResponse nor the error callback.
                response?.let {
                    try {
                        val responseJson = JSONObject(it)
                        LPLog.d(TAG, "Response: ${LPLog.mask(responseJson.toString(4))}")
                    } catch (e: JSONException) {
                        LPLog.w(TAG, "Error parsing response: ${LPLog.mask(it)}", e)
                    }
                    handleResponse(it)
                } ?: run { LPLog.w(TAG, "Error parsing response: value is null.") }
            }

            override fun onError(exception: Exception?) {
                val message = exception?.message
                // For this error code the visitor id is taken from the error and the URL is
                // rebuilt before handleError resends, so the retry carries the new vid; this path
                // also counts toward the retry limit.
                if (message != null && message.contains("internalCode\":20")) {
                    extractAndSetVid(message)
                    request.setUrl(buildRequestUrl())
                    LPLog.d(TAG, "Account is not loaded yet. Retry...")
                } else if (exception != null) {
                    LPLog.w(TAG, "Request error.", exception)
                }

                handleError(exception, request)
            }
        })
        HttpHandler.execute(request)
    }

    private fun getOriginalConsumerId(brandId: String?): String? {
        val infra = Infra.instance
        if (infra.consumerManager.hasActiveConsumer()) {
            return infra.consumerManager.activeConsumer?.originalConsumerId
        }
        return null
    }

    /**
     * With retryCount starting at 1 and NUM_OF_RETRIES 4, errors resend the same request, body and
     * callback after delays of 2000, 3000, 4000 and 5000, because retryCount is incremented before
     * it is multiplied. The fifth error finds retryCount 5 and calls callErrorCallback with
     * REQUEST_ERROR.
     */
    open fun handleError(exception: Exception?, httpRequest: HttpRequest) {
        if (retryCount > NUM_OF_RETRIES) {
            LPLog.d(TAG, "Done with retries (retry number $retryCount).")
            exception?.let {
                LPLog.e(TAG, ErrorCode.ERR_00000052, "Error: ", it)
            }
            callErrorCallback(MonitoringErrorType.REQUEST_ERROR, exception)
        } else {
            LPLog.d(TAG, "Retry No. ${retryCount++}")
            HttpHandler.executeDelayed(httpRequest, retryCount * 1000)
        }
    }

    companion object {
        private const val TAG = "BaseMonitoringRequest"
        protected const val NUM_OF_RETRIES = 4
        const val ACR = "acr"
        const val DEFAULT_UNAUTH_ACR = "0"
        const val DEFAULT_AUTH_ACR = "loa1"
        const val ISSUER = "iss"
        const val SUB = "sub"
        const val TKN = "tkn"
    }

}
