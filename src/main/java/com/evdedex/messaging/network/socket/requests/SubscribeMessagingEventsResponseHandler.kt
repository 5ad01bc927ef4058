/*
 * Interprets replies to the messaging-event subscription request. Failures are reported to
 * MessagingEventSubscriptionManager for this handler's dialog. Successful replies are only logged,
 * depending on whether their body carries a subscriptionId.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.SubscribeMessagingEvents
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.messaging.commands.tasks.MessagingEventSubscriptionManager

import org.json.JSONObject

class SubscribeMessagingEventsResponseHandler(private val dialogId: String) : BaseResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>() {

    companion object {
        private const val TAG = "SubMsgingEventsResponse"
        private const val ERROR_THRESHOLD = 201
    }

    override fun handle(response: SubscribeMessagingEvents.Response?): Boolean {
        // A missing response counts as code 500. Any code above 201 is a failure: 400 reports an
        // error, while 200 or 201 take the success path.
        if ((response?.code ?: 500) > ERROR_THRESHOLD) {
            MessagingEventSubscriptionManager.onError(dialogId)
        } else {
            // A success without a "body" object returns at once, with nothing logged.
            val hasBody = response?.obj?.optJSONObject("body")
                    ?: return true

            if (hasBody.has("subscriptionId")) {
                val value = hasBody.getString("subscriptionId")
                LPLog.d(TAG, "'subscriptionId' == $value. Please review task LE-87598 !")
            } else {
                LPLog.w(TAG, "'subscriptionId' doesn't exist! please review task LE-87598 !")
            }
        }

        return true
    }

    override fun parse(jsonObject: JSONObject?): SubscribeMessagingEvents.Response {
        // The JSON object must be non-null here.
        return SubscribeMessagingEvents.Response(jsonObject!!)
    }

    override fun getAPIResponseType(): String {
        return "GenericSubscribeResponse"
    }
}
