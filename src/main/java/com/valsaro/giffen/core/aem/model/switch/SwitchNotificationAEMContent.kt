/*
 * Holds one switch notification's id, title, subtitle and trigger interval in minutes as a
 * serializable value type.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name pins the descriptor name even if the class is renamed.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.SwitchNotificationAEMContent")
data class SwitchNotificationAEMContent(
    val notificationId: Float,
    val title: String,
    val subTitle: String,
    val triggerTimeIntervalMinutes: Float
)
