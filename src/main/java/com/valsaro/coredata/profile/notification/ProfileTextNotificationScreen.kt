package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Profile Text Notification Screen
 */
@Serializable
@Keep
public data class ProfileTextNotificationScreen(
    public val description: String,
    public val modalHeader: String,
    public val modalLink: String,
    public val toggleHeader: String,
    public val toggleDescription: String,
    public val toggleSuccessMessage: String,
    public val toggleErrorMessage: String,
    public val privacyPolicyLabel: String,
    public val privacyPolicyLink: String
)
