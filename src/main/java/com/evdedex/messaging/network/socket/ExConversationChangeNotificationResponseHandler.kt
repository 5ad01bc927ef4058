package com.evdedex.messaging.network.socket

import com.evdedex.api.response.events.ExConversationChangeNotification
import com.evdedex.api.response.model.MultiDialog
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.infra.network.socket.BaseSocketRequest
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.Dialog
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the pushed changes of the consumer's conversations: their dialogs are kept in AmsDialogs
 * (where the messaging events of a dialog are saved), an open QUARARA (call) dialog becomes the
 * active one, and the active one is cleared once it is closed.
 */
class ExConversationChangeNotificationResponseHandler(private val messaging: Messaging) :
    BaseResponseHandler<ExConversationChangeNotification, BaseSocketRequest<*, *>>() {

    override fun getAPIResponseType(): String = ExConversationChangeNotification.CONVERSATION_CHANGE_NOTIFICATION_TYPE

    override fun parse(jsonObject: JSONObject): ExConversationChangeNotification? = try {
        ExConversationChangeNotification(jsonObject)
    } catch (e: JSONException) {
        LPLog.e(TAG, ErrorCode.ERR_000000AE, "Failed to parse JSON", e)
        null
    }

    override fun handle(notification: ExConversationChangeNotification): Boolean {
        // A change that failed to parse leaves a null slot.
        notification.body.changes.filterNotNull().forEach { change ->
            val details = change.result?.conversationDetails ?: return@forEach
            details.dialogs?.forEach { dialog ->
                if (dialog?.dialogId == null) return@forEach
                // The SDK's target is the brand.
                messaging.amsDialogs.updateDialog(Dialog(details.brandId, details.brandId, dialog))
                if (dialog.channelType == MultiDialog.ChannelType.QUARARA) {
                    if (dialog.isOpen) {
                        messaging.amsDialogs.activeQuaraRaDialogId = dialog.dialogId
                    } else if (dialog.dialogId == messaging.amsDialogs.activeQuaraRaDialogId) {
                        messaging.amsDialogs.activeQuaraRaDialogId = null
                    }
                }
            }
        }
        return true
    }

    companion object {
        private const val TAG = "ExConversationChangeNotificationResponseHandler"
    }
}
