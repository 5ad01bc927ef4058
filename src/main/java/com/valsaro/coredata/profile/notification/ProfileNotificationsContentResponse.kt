/*
 * Serializable holder for profile notification content: the text and email info screens must be
 * present, while the text modal and email update screen may be null.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileNotificationsContentResponse(
    val textNotificationScreen: ProfileTextNotificationScreen,
    val textNotificationModal: ProfileTextNotificationModal?,
    val emailNotificationInfoScreen: ProfileEmailNotificationScreen,
    val emailNotificationUpdateScreen: ProfileEmailNotificationUpdateScreen?,
)
