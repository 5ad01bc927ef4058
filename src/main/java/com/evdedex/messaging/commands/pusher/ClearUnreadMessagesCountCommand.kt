/*
 * Sends a PUT to the pusher's clear-badge-count endpoint for one brand and passes the returned
 * strings to an optional callback. execute checks a static flag and whether the brand is in the
 * foreground, builds the URL from the pusher domain, then sends at once or after the network
 * returns. sendRequest adds a bearer token and a body holding the consumer id. The flag is set
 * before sending and is cleared on request error, on a parse failure, by clearRequestState, or
 * when building the body fails.
 */
package com.evdedex.messaging.commands.pusher

import android.text.TextUtils
import com.evdedex.infra.Command
import com.evdedex.infra.ForegroundService
import com.evdedex.infra.ICallback
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPutRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.controller.AccountsController
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * Clears the consumer's unread messages (badge) count at the pusher while the brand is in foreground.
 */
internal class ClearUnreadMessagesCountCommand(
    val messagingController: Messaging,
    val brandId: String,
    val callback: ICallback<List<String>, Exception>?
) :
    Command {

    /**
     * requestInProgress lives in the companion, so one guard is shared by every instance of the
     * command across all brands.
     */
    companion object {
        private const val TAG = "ClearUnreadMessagesCountCommand"

        // This state is used to prevent duplicated /clear-badge-count requests
        private var requestInProgress = false

        fun clearRequestState() {
            LPLog.i(TAG, "cleanRequestState")
            requestInProgress = false
        }
    }

    private fun getBody(): JSONObject {
        val body = JSONObject()
        try {
            // A null consumer id leaves the key out, because JSONObject.put with null removes the
            // mapping; if the lookup throws, the body is still returned without it and sent.
            val consumerId = messagingController.amsUsers?.getConsumerId(brandId)
            body.put("consumerId", consumerId)
        } catch (ex: Exception) {
            // Reset the request state so the command can be sent again.
            requestInProgress = false
            LPLog.e(TAG, ErrorCode.ERR_0000016A, "getBody: ", ex)
        }

        return body
    }

    private fun sendRequest(requestURL: String) {
        val accountsController: AccountsController? = messagingController.mAccountsController
        // A missing controller or token becomes an empty string, which fails here before any
        // network call.
        val token = accountsController?.getToken(brandId) ?: ""

        if (token.isEmpty()) {
            LPLog.e(
                TAG,
                ErrorCode.ERR_00000169,
                "Authorization failed. Token is missing"
            )
            callback?.onError(Exception("Authorization failed. Token is missing"))
            return
        }

        val body = getBody()
        val httpRequest = HttpPutRequest(requestURL, LPTraceType.PUSHER_CLEAR_BADGE_COUNT_REQ)
        httpRequest.body = LPJSONObjectBody(body)
        httpRequest.addHeader("authorization", "bearer $token")
        // An empty response only logs and does not call the caller's callback; a non-empty one
        // must be a JSON array, otherwise the parse error goes to onError.
        httpRequest.callback = object : ICallback<String?, Exception?> {
            override fun onSuccess(response: String?) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        LPLog.i(
                            TAG,
                            "Received empty response from pusher for clear-badge-count request"
                        )
                    } else {
                        LPLog.d(
                            TAG, "onSuccess: $response"
                        )
                        val resultJson = JSONArray(response)
                        callback?.onSuccess(parseStringList(resultJson))
                    }
                } catch (ex: Exception) {
                    requestInProgress = false
                    LPLog.e(
                        TAG,
                        ErrorCode.ERR_00000167,
                        "Failed to parse clear-badge-count response: ",
                        ex
                    )
                    callback?.onError(ex)
                }
            }

            override fun onError(exception: Exception?) {
                // A null exception clears the flag but reaches no callback.
                requestInProgress = false
                exception?.let {
                    LPLog.e(
                        TAG,
                        ErrorCode.ERR_00000168,
                        "Failed to clear badge count for the consumer"
                    )
                    callback?.onError(it)
                }
            }
        }

        LPLog.i(TAG, "Sending clear-badge-count to pusher")
        HttpHandler.execute(httpRequest)
    }

    /**
     * Each element is read with getString, so non-string entries come back as text, e.g. ["a",1]
     * gives ["a","1"].
     */
    private fun parseStringList(stringsJsonArray: JSONArray): ArrayList<String> {
        val result = ArrayList<String>()

        for (i in 0 until stringsJsonArray.length()) {
            result.add(stringsJsonArray.getString(i))
        }

        return result
    }

    /**
     *
     * @param requestURL The URL of the request.
     */
    private fun sendWhenConnected(requestURL: String) {
        // Sends immediately when the network is up; otherwise the send is handed to
        // SynchronizedInternetConnectionCallback to run once connected.
        if (InternetConnectionService.isNetworkAvailable()) {
            sendRequest(requestURL)
        } else {
            SynchronizedInternetConnectionCallback { sendRequest(requestURL) }.execute()
        }
    }

    override fun execute() {
        // Skips when a request is pending or the brand is not in the foreground; the flag is
        // raised before the network check, so repeated calls made while offline are also dropped.
        if (!requestInProgress && ForegroundService.getInstance().isBrandForeground(brandId)) {
            requestInProgress = true

            val accountsControllerService =
                messagingController.mAccountsController
            val domain: String = accountsControllerService.getServiceUrl(brandId, "pusher")

            val requestURL = String.format(
                "https://%s/api/account/%s/device/clear-badge-count",
                domain,
                brandId
            )

            sendWhenConnected(requestURL)
        } else {
            LPLog.i(TAG, "Unread count is already cleared. Ignore request.")
        }
    }
}
