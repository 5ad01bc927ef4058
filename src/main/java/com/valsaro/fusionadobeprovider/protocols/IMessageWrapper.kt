/*
 * Contract for push tracking: adding tracking details to an intent and reporting how the user
 * responded to a notification.
 */
package com.valsaro.fusionadobeprovider.protocols

import android.content.Intent

interface IMessageWrapper {
    fun addPushTrackingDetails(
        intent: Intent,
        messageId: String,
        data: Map<String, String>
    )
    fun handleNotificationResponse(
        intent: Intent,
        applicationOpened: Boolean,
        customActionId: String?
    )
}
