/*
 * Holds a campaign push message decoded from JSON, mapping four snake_case keys onto camelCase
 * properties; all eight fields are nullable.
 */
package com.valsaro.coredata.adobe.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CampaignPushPayload(
    @SerialName("notification_title") val notificationTitle:String?,
    @SerialName("notification_body") val notificationBody:String?,
    @SerialName("cta_id") val ctaId:String?,
    @SerialName("media_attachment_url") val mediaAttachmentUrl:String?,
    val uri:String?,
    val badge:Int?,
    val category:String?,
    val sound:String?,
) {
}
