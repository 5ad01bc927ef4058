/*
 * Processes pushed "ms.MessagingEventNotification" messages for the controller passed in as
 * mController. parse builds the notification from JSON, and handle hands the whole batch of events
 * to amsDialogs.saveMessagesResult. Before that, it asks the subscription manager whether the
 * event is new and whether the UI should refresh. Once the save succeeds, the callback turns
 * accept-status and chat-state entries into agent-typing signals. Each signal goes out both as a
 * LocalBroadcast with the typing flag and originator id, and through mEventsProxy.onAgentTyping.
 */
package com.evdedex.messaging.network.socket

import android.os.Bundle

import com.evdedex.api.response.events.MessagingEventNotification
import com.evdedex.api.response.model.Event
import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.types.ChatState
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.infra.network.socket.BaseSocketRequest
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.Dialog

import org.json.JSONException
import org.json.JSONObject

class MessagingEventNotificationHandler(internal var mController: Messaging) : BaseResponseHandler<MessagingEventNotification, BaseSocketRequest<*, *>>() {

    companion object {
        private const val TAG = "MessagingEventNotificationHandler"
        const val AGENT_TYPING_ACTION = "agent_typing"
        const val AGENT_TYPING_ACTION_IS_TYPING_EXTRA = "is_typing"
        const val ORIGINATOR_ID_EXTRA = "originator_id"
    }

    override fun handle(event: MessagingEventNotification): Boolean {

        // An empty batch has no dialog to look up, so it is treated as handled.
        if (event.body.isEmpty()) {
            return true
        }

        // Only the first entry's dialog id is read, and it is used for every entry in the batch.
        val dialogId = event.body[0].dialogId

        val isNewEvent = mController.messagingEventSubscriptionManager.onReceivedEvent(dialogId)
        val shouldUpdateUI = mController.messagingEventSubscriptionManager.shouldUpdateUI(dialogId)

        mController.amsDialogs.saveMessagesResult(dialogId, event.body, isNewEvent, shouldUpdateUI, object : ICallback<Dialog, Exception> {
            override fun onSuccess(resultData: Dialog?) {
                // Chat-state entries whose originator matches this id are skipped below, so they
                // produce no typing signal.
                val dialogAgentId = mController.getOriginatorId(resultData!!.targetId)

                event.body.forEach {

                    LPLog.d(TAG, "saving message in dialog $dialogId")

                    if (it.event.type == Event.Types.AcceptStatusEvent || it.event.type == Event.Types.ChatStateEvent) {

                        // Only COMPOSING marks typing. Any other chat state, and every
                        // AcceptStatusEvent, sends false. For example, an accept-status entry
                        // clears the typing indicator.
                        val isTyping = if (it.event.type == Event.Types.ChatStateEvent) {

                            if (it.originatorId == dialogAgentId) {
                                // This skips only the current entry; the loop continues with the
                                // next one.
                                return@forEach
                            }

                            it.event.chatState == ChatState.COMPOSING
                        } else {
                            false
                        }

                        val bundle = Bundle()
                        bundle.putBoolean(AGENT_TYPING_ACTION_IS_TYPING_EXTRA, isTyping)
                        bundle.putString(ORIGINATOR_ID_EXTRA, it.originatorId)
                        LocalBroadcast.sendBroadcast(AGENT_TYPING_ACTION, bundle)

                        mController.mEventsProxy.onAgentTyping(isTyping)
                    }

                }
            }

            // A failed save is ignored, so no typing signals are sent for that batch.
            override fun onError(error: Exception?) {
            }
        })

        return true
    }

    override fun parse(jsonObject: JSONObject): MessagingEventNotification? {
        return try {
            MessagingEventNotification(jsonObject)
        } catch (e: JSONException) {
            // The parse failure is logged and null is returned instead of a notification.
            LPLog.e(TAG, ErrorCode.ERR_00000056, "Error parsing JSON", e)
            null
        }
    }

    override fun getAPIResponseType(): String {
        return "ms.MessagingEventNotification"
    }

}
