/*
 * Immutable value holding header, description and primary button text, serializable with
 * kotlinx.serialization.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileTextNotificationModal(
    val description: String,
    val header: String,
    val primaryButton: String
)
