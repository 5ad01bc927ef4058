/*
 * Holds a line's notification details as a serializable value: optional name and phone, plus
 * required text-alert, toggle-all and email-edit sections.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileNotificationLineDetailResponse(
    val firstName: String?,
    val phoneNumber: String?,
    val textNotification: ProfileTextNotification,
    val toggleAllAlerts: ProfileToggleAllAlerts,
    val editEmail: ProfileEditEmail
)
