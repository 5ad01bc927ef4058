/*
 * Builds the socket request that subscribes to messaging events for one dialog of a conversation.
 * The request's replies go to a SubscribeMessagingEventsResponseHandler bound to the same
 * dialogId.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.SubscribeMessagingEvents
import com.evdedex.infra.network.socket.BaseResponseHandler

/**
 * fromSeq defaults to 0 and may also be null; it is passed unchanged into the payload.
 */
class SubscribeMessagingEventsRequest(socketUrl: String, val conversationId: String, val dialogId: String, private val fromSeq: Int? = 0) :
        BaseAMSSocketRequest<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest>(socketUrl) {

    override fun getData(): String {
        return SubscribeMessagingEvents(conversationId, dialogId, fromSeq).toJsonString(requestId)
    }

    override fun getRequestName(): String {
        return "ms.SubscribeMessagingEvents"
    }

    override fun getResponseHandler(): BaseResponseHandler<SubscribeMessagingEvents.Response, SubscribeMessagingEventsRequest> {
        return SubscribeMessagingEventsResponseHandler(dialogId)
    }

}
