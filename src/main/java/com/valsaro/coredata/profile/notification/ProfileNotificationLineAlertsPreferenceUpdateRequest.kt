/*
 * Serializable payload holding a single Boolean flag that enables or disables line alerts.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileNotificationLineAlertsPreferenceUpdateRequest(val enableLineAlerts: Boolean)
