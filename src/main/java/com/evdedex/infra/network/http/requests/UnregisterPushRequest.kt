/*
 * Posts a pusher unregistration as a command. The chained setters must run before execute, which
 * reads the unregister type and callback as they are at that moment. execute builds the JSON body,
 * pins the certificates and passes the request to HttpHandler. The wrapping callback logs success
 * and reports null, or the exception, to the caller's callback when one was set.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONObject

/**
 * Unregisters the consumer's device (app id, push platform) from the pusher at [url]; the callback
 * gets null on success or the failure.
 */
class UnregisterPushRequest(
    val url: String,
    val consumerId: String?,
    val appId: String?,
    val pushPlatform: String?,
    val authType: String?,
    val certificates: List<String>?
) : Command {

    private var unregisterType: PushUnregisterType? = null
    private var callback: ICallback<Void?, Exception>? = null

    fun setUnregisterType(unregisterType: PushUnregisterType?): UnregisterPushRequest {
        this.unregisterType = unregisterType
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun setCallback(callback: ICallback<*, *>?): UnregisterPushRequest {
        // The cast is unchecked, so any ICallback is accepted; it is only ever given null on
        // success or the request's exception on failure.
        this.callback = callback as ICallback<Void?, Exception>?
        return this
    }

    override fun execute() {
        val body = JSONObject()
            .put("consumerId", consumerId)
            .put("appId", appId)
            .put("platform", pushPlatform)
            .put("authType", authType)
            .put("unregisterType", (unregisterType ?: PushUnregisterType.NONE).name)
        val request = HttpPostRequest(url, LPTraceType.PUSHER_UNREGISTER_REQ)
        request.setBody(LPJSONObjectBody(body))
        request.certificatePinningKeys = certificates
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                LPLog.i(TAG, "Unregistered from the pusher")
                // The reply text is dropped; with no callback set, a success is only logged and a
                // failure goes unreported.
                callback?.onSuccess(null)
            }

            override fun onError(exception: Exception?) {
                callback?.onError(exception)
            }
        }
        HttpHandler.execute(request)
    }

    companion object {
        private const val TAG = "UnregisterPushRequest"
    }
}
