/*
 * Uploads a batch of JSON event messages to an account's events endpoint as one HTTPS POST.
 * execute() packs the messages into a JSON array and builds the URL from domain and accountId. It
 * then attaches a bearer token and pinning keys, and logs the outcome before passing it to the
 * optional callback.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONArrayBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONArray
import org.json.JSONObject

class EventManagerRequest(
    val domain: String?,
    val accountId: String,
    val token: String,
    val messages: List<JSONObject>?,
    val certificates: List<String>?,
    val callback: ICallback<String, Exception>?
) : Command {

    companion object {
        private const val CLASS_NAME = "EventManagerRequest"
    }

    override fun execute() {
        // Returns without calling the callback, so a caller waiting on it gets no result for a
        // null or empty list.
        if (messages.isNullOrEmpty()) {
            LPLog.w(CLASS_NAME, "Domain or Message is empty. Did not send log to event manager.")
            return
        }

        val events = JSONArray()
        messages.forEach {
            LPLog.d(CLASS_NAME, "sending event: $it")
            events.put(it)
        }

        val url = String.format("https://%s/api/account/%s/events", domain, accountId)
        val post = HttpPostRequest(url, LPTraceType.HTTP_REQUEST)
        post.addHeader("Authorization", "Bearer $token")
        post.setBody(LPJSONArrayBody(events))

        post.certificatePinningKeys = certificates

        // Wraps the caller's callback so each outcome is logged first; a null callback only skips
        // forwarding.
        post.callback = object : ICallback<String, Exception> {

            override fun onSuccess(result: String?) {
                LPLog.i(CLASS_NAME, "Successfully uploaded report to event manager.")
                callback?.onSuccess(result)
            }

            override fun onError(e: Exception?) {
                LPLog.i(CLASS_NAME, "Error uploading report to event manager.", e)
                callback?.onError(e)
            }
        }

        // The result arrives later through post.callback, not as a return value of execute.
        HttpHandler.execute(post)
    }
}
