/*
 * Serializable notification record: title, subtitle, and Float-typed id and trigger interval in
 * minutes.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPassNotificationAEMContent(
    val notificationId: Float,
    val title: String,
    val subTitle: String,
    val triggerTimeIntervalMinutes: Float
)
