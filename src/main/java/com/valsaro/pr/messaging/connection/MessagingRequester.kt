/*
 * Sends GET or POST requests through a JsonRequestCallable with fixed timeouts and backoff, and
 * reports the outcome to a RemoteCallback. On success the emitted value is cast to
 * NetworkResponse<JsonElement> and passed to onResponse. On any error, onFailure receives a
 * ServerError that names the URL. The public methods delegate to private companion helpers, so
 * calls share no state.
 */
package com.valsaro.pr.messaging.connection

import com.google.gson.JsonElement
import com.valsaro.pr.connectionsdk.sdk.HttpMethods
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse
import com.valsaro.pr.connectionsdk.sdk.util.Backoff
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.io.JsonRequestCallable

internal class MessagingRequester {
    fun get(url: String, listener: RemoteCallback) =
        sendRequest(HttpMethods.GET, url, null, listener)

    fun post(url: String, payload: String, listener: RemoteCallback) =
        sendRequest(HttpMethods.POST, url, payload, listener)

    companion object {
        private fun handleResponse(
            listener: RemoteCallback,
            response: Any,
        ) = @Suppress("UNCHECKED_CAST") listener.onResponse(response as NetworkResponse<JsonElement>)

        // The error argument is not used, so the failure message carries only the endpoint.
        private fun handleFailure(listener: RemoteCallback, url: String, error: Any) =
            listener.onFailure(Messaging.Errors.ServerError("Request failed for endpoint: $url"))

        private fun sendRequest(
            requestType: String,
            url: String,
            payload: String?,
            listener: RemoteCallback,
        ) {
            JsonRequestCallable()
                .setTimeouts(5000, 5000)
                .setRequestMethod(requestType)
                .setBackoff(Backoff(3, 0.5))
                .setUrl(url)
                .setPayload(payload)
                .asObservable()
                .subscribeLowPriority({
                    // The generic cast is unchecked, so a response whose body is not a JsonElement
                    // fails only where its body is read.
                    handleResponse(listener, it)
                }, {
                    handleFailure(listener, url, it)
                })
        }
    }
}
