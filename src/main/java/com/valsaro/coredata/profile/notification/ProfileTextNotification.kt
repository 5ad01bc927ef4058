/*
 * Serializable pair of nullable flags, each set to true when its key is missing from the decoded
 * input.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileTextNotification(
    val enabled: Boolean? = true,
    val visible: Boolean? = true
)
