package com.evdedex.messaging.commands.pusher

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPutRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.Messaging
import org.json.JSONObject
import java.util.Collections

/**
 * Tells the pusher that the consumer read a conversation's messages, once per conversation until
 * the state is cleared (PusherHelper.cleanup).
 */
internal class SendReadAcknowledgementCommand(
    val messagingController: Messaging,
    val brandId: String,
    val conversationId: String,
    val callback: ICallback<String, Exception>?
) : Command {

    companion object {
        private const val TAG = "SendReadAcknowledgementCommand"

        private val acknowledgedConversations: MutableSet<String> = Collections.synchronizedSet(HashSet())

        fun clearAcknowledgedConversations() {
            LPLog.i(TAG, "clearAcknowledgedConversations")
            acknowledgedConversations.clear()
        }
    }

    override fun execute() {
        if (!acknowledgedConversations.add(conversationId)) {
            LPLog.d(TAG, "Conversation already acknowledged. Ignore request.")
            return
        }
        val helper = PusherHelper(brandId, messagingController)
        val domain = helper.getPusherDomain()
        val token = helper.getAuthToken()
        if (domain.isNullOrEmpty() || token.isNullOrEmpty()) {
            acknowledgedConversations.remove(conversationId)
            callback?.onError(Exception("Missing pusher domain or token"))
            return
        }
        val request = HttpPutRequest(String.format("https://%s/api/account/%s/device/read-ack", domain, brandId), LPTraceType.PUSHER_READ_ACK_REQ)
        request.body = LPJSONObjectBody(JSONObject().put("consumerId", helper.getConsumerId()).put("conversationId", conversationId))
        request.addHeader("authorization", "bearer $token")
        request.certificatePinningKeys = helper.getCertificatePinningKeys()
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                callback?.onSuccess(value)
            }

            override fun onError(exception: Exception?) {
                acknowledgedConversations.remove(conversationId)
                callback?.onError(exception)
            }
        }
        HttpHandler.execute(request)
    }
}
