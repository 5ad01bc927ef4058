package com.evdedex.messaging.commands.pusher

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.Messaging
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Gets the consumer's unread messages count per conversation from the pusher
 * ({"conversationId": count, ...}); the callback gets the total. The counts stay mapped until
 * cleared (PusherHelper.cleanup).
 */
internal class GetUnreadMessagesCountCommand(
    val messagingController: Messaging,
    val brandId: String,
    val appId: String,
    val callback: ICallback<Int, Exception>
) : Command {

    companion object {
        private const val TAG = "GetUnreadMessagesCountCommand"

        private val mappedUnreadCount: MutableMap<String, Int> = ConcurrentHashMap()

        fun clearMappedUnreadCount() {
            LPLog.i(TAG, "clearMappedUnreadCount")
            mappedUnreadCount.clear()
        }
    }

    override fun execute() {
        val helper = PusherHelper(brandId, messagingController)
        val domain = helper.getPusherDomain()
        val token = helper.getAuthToken()
        if (domain.isNullOrEmpty() || token.isNullOrEmpty()) {
            callback.onError(Exception("Missing pusher domain or token"))
            return
        }
        val url = String.format("https://%s/api/account/%s/device/unread-count?appId=%s&consumerId=%s", domain, brandId, appId, helper.getConsumerId())
        val request = HttpGetRequest(url, LPTraceType.PUSHER_UNREAD_MSG_COUNT_REQ)
        request.addHeader("authorization", "bearer $token")
        request.certificatePinningKeys = helper.getCertificatePinningKeys()
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                try {
                    val json = JSONObject(value ?: "{}")
                    for (conversationId in json.keys()) {
                        mappedUnreadCount[conversationId] = json.getInt(conversationId)
                    }
                    callback.onSuccess(mappedUnreadCount.values.sum())
                } catch (e: JSONException) {
                    callback.onError(e)
                }
            }

            override fun onError(exception: Exception?) {
                callback.onError(exception)
            }
        }
        HttpHandler.execute(request)
    }
}
