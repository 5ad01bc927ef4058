/*
 * Serializable push request body whose properties map to the JSON keys silent_notification, token
 * and payload.
 */
package com.valsaro.coredata.adobe.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to false or null.
 */
@Keep
@Serializable
data class CampaignPushRequest(
    @SerialName(value = "silent_notification")
    var silentNotification: Boolean = false,
    var token: String? = null,
    @SerialName(value = "payload")
    var campaignPushPayload: CampaignPushPayload? = null,
)
