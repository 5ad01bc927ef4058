/*
 * Runs the CSDS domain lookup as a command. execute puts the host and brand into a GET, pins the
 * given certificates and hands the request to HttpHandler. The inner callback turns the string
 * reply into a map of service name to domain before calling the caller's callback. A null or empty
 * reply gives an empty map on success; a reply that is not a JSON object reaches onError instead.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONException
import org.json.JSONObject

/**
 * Asks the CSDS host for the brand's service domains. The reply is a JSON object of service name to
 * domain; the callback gets it as a map. With a [serviceName] only that service's entry is kept.
 */
class CSDSRequest(
    val csdsUrl: String,
    val brandId: String,
    val serviceName: String?,
    val certificates: List<String>?,
    val callback: ICallback<HashMap<String, String>, Exception>
) : Command {

    /**
     * Without a service name, every entry of the reply is kept.
     */
    constructor(csdsUrl: String, brandId: String, certificates: List<String>?, callback: ICallback<HashMap<String, String>, Exception>) :
            this(csdsUrl, brandId, null, certificates, callback)

    companion object {
        private const val TAG = "CSDSRequest"
        private const val CSDS_URL = "https://%s/api/account/%s/service/baseURI"
    }

    override fun execute() {
        val request = HttpGetRequest(String.format(CSDS_URL, csdsUrl, brandId), LPTraceType.CSDS_DOMAINS_REQ)
        request.certificatePinningKeys = certificates
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(response: String?) {
                val domains = HashMap<String, String>()
                try {
                    if (!response.isNullOrEmpty()) {
                        val json = JSONObject(response)
                        for (key in json.keys()) {
                            // With a service name at most one entry is kept, since a JSON object's
                            // keys are distinct; a name missing from the reply gives an empty map,
                            // still reported through onSuccess.
                            if (serviceName == null || serviceName == key) {
                                domains[key] = json.getString(key)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    LPLog.w(TAG, "CSDS response cannot be read", e)
                    callback.onError(e)
                    // Returning here keeps the caller from hearing both onError and onSuccess for
                    // one reply.
                    return
                }
                callback.onSuccess(domains)
            }

            override fun onError(exception: Exception?) {
                callback.onError(exception)
            }
        }
        HttpHandler.execute(request)
    }
}
