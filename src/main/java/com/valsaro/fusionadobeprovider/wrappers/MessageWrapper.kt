/*
 * Implements IMessageWrapper by forwarding push-notification tracking to the Adobe Messaging SDK.
 * One call attaches tracking details to an Intent, and the other reports how the user responded to
 * a notification.
 */
package com.valsaro.fusionadobeprovider.wrappers

import android.content.Intent
import com.adobe.marketing.mobile.Messaging
import com.valsaro.fusionadobeprovider.protocols.IMessageWrapper

class MessageWrapper : IMessageWrapper {
    override fun addPushTrackingDetails(
        intent: Intent,
        messageId: String,
        data: Map<String, String>
    ) {
        Messaging.addPushTrackingDetails(intent, messageId, data)
    }

    override fun handleNotificationResponse(
        intent: Intent,
        applicationOpened: Boolean,
        customActionId: String?
    ) {
        Messaging.handleNotificationResponse(intent, applicationOpened, customActionId)
    }

}
